package com.dorladex.zenggu.entity;

import java.util.List;

/**
 * Content of the home page: the effect categories on top, the banner and the box image.
 */
public class HomePageNewEntity {

    private List<IconBean> top;
    private List<BannerBean> banner;
    private String boxImg;

    public List<IconBean> getTop() {
        return top;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public String getBoxImg() {
        return boxImg;
    }

    public static class IconBean {
        private String title;
        private String image;
        private String type;
        private String onetype;
        private String suo;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getType() {
            return type;
        }

        public String getOnetype() {
            return onetype;
        }

        public String getSuo() {
            return suo;
        }
    }

    public static class BannerBean {
        private String image;
        private String type;
        private String url;

        public String getImage() {
            return image;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
