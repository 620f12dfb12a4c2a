package com.dorladex.zenggu.entity;

/**
 * The popup shown on start: what it shows and what it opens (an effect, a template, a page).
 */
public class WindowDialogEntity {

    private PopupBean popup;
    private EffectBean effect;
    private ZhuangbiBean zhuangbi;

    public PopupBean getPopup() {
        return popup;
    }

    public EffectBean getEffect() {
        return effect;
    }

    public ZhuangbiBean getZhuangbi() {
        return zhuangbi;
    }

    public static class PopupBean {
        private String isopen;
        private String type;
        private String title;
        private String image;
        private String adurl;

        public String getIsopen() {
            return isopen;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getAdurl() {
            return adurl;
        }
    }
}
