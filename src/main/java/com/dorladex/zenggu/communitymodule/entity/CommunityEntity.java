/*
 * Empty class with no fields or methods, so it holds no data.
 */
package com.dorladex.zenggu.communitymodule.entity;

public class CommunityEntity
{
}
