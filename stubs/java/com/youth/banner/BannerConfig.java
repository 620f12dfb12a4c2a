// Stand-in for youth Banner 1.4.x (com.youth.banner.BannerConfig): the banner's indicator styles.
package com.youth.banner;

public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1;
}
