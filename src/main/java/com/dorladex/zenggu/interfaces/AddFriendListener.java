/*
 * Callback for acting on a list position, either adding a friend or refusing.
 */
package com.dorladex.zenggu.interfaces;

public interface AddFriendListener {
    void addFriend(int position);
    void refuse(int position);
}
