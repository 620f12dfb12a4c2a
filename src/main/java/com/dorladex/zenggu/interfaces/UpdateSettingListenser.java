package com.dorladex.zenggu.interfaces;

/**
 * Value chosen on a setting seek bar, with the setting type it belongs to.
 */
public interface UpdateSettingListenser {
    void SeekBarStop(int value, String type);
}
