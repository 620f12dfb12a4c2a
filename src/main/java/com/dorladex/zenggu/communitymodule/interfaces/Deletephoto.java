/*
 * Callback that asks the implementer to delete the item at a position.
 */
package com.dorladex.zenggu.communitymodule.interfaces;

public interface Deletephoto {
    public void delete(int position);
}
