package com.dorladex.zenggu.interfaces;

/**
 * Returns the text entered in an edit dialog together with the field type it belongs to.
 */
public interface EditBaseListener {
    void baseCallBack(String content, String type);
}
