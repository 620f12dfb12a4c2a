package com.dorladex.zenggu.entity;

/**
 * Grid menu item of the older home page; declared as a list type there, never filled.
 */
public class GridMenuEntity {
}
