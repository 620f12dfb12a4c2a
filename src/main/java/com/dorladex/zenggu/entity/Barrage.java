package com.dorladex.zenggu.entity;

/**
 * One barrage line of a chat room. ChatRoomActivity only keeps a list of them; the lines it shows
 * travel as DanMuNewEntity.
 */
public class Barrage {
}
