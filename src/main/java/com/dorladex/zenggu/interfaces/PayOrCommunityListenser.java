package com.dorladex.zenggu.interfaces;

/**
 * Listener type of the menu and pay dialogs.
 */
public interface PayOrCommunityListenser {
}
