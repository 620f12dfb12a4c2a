/*
 * Delivers update data: an int install rule plus version, url and description strings.
 */
package com.dorladex.zenggu.interfaces;

public interface UpdateUiListener {
    void   getUpdateApp(int forceInstallApkRuling, String strupdateVersion, String strupdateUrl, String  strupdateDescription);
}
