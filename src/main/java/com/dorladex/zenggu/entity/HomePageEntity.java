package com.dorladex.zenggu.entity;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Setting of the older home page (banner, sections, ad block, their order), as the server sends
 * it. The same class is the category row of the effects hub (actionName, open and its effects).
 */
public class HomePageEntity {

    private List<BanlanerBean> banlaner;
    private List<IconBean> icon;
    private List<ActivityBean> activity;
    private Boolean qxwIsShow;
    private String qxwname;
    private String qxwimage;
    private BlockBean qxw;
    private Boolean allIsShow;
    private String allplayname;
    private String allplayimage;
    private BlockBean all;
    private AdblockBean adblock;
    private Boolean allthingIsShow;
    private String allname;
    private String allimage;
    private int adShowCount;
    /**
     * Flags of the page's blocks in display order, comma separated (e.g. "QXW,ALL,AD,ALLTHING").
     */
    private String homeorder;
    private List<HomeOrderEntity> homeOrderEntityList;

    private String actionName;
    private boolean open;
    private List<TeXiaoActionEntity> teXiaoActionEntityList;
    private List<TeXiaoActionEntity> threeActionEntityList;

    public List<BanlanerBean> getBanlaner() {
        return banlaner;
    }

    public List<IconBean> getIcon() {
        return icon;
    }

    public List<ActivityBean> getActivity() {
        return activity;
    }

    public Boolean getQxwIsShow() {
        return qxwIsShow;
    }

    public String getQxwname() {
        return qxwname;
    }

    public String getQxwimage() {
        return qxwimage;
    }

    public BlockBean getQxw() {
        return qxw;
    }

    public Boolean getAllIsShow() {
        return allIsShow;
    }

    public String getAllplayname() {
        return allplayname;
    }

    public String getAllplayimage() {
        return allplayimage;
    }

    public BlockBean getAll() {
        return all;
    }

    public AdblockBean getAdblock() {
        return adblock;
    }

    public Boolean getAllthingIsShow() {
        return allthingIsShow;
    }

    public String getAllname() {
        return allname;
    }

    public String getAllimage() {
        return allimage;
    }

    public int getAdShowCount() {
        return adShowCount;
    }

    public List<HomeOrderEntity> getHomeOrderEntityList() {
        return homeOrderEntityList;
    }

    /**
     * Builds the block order from homeorder; each flag's position is its index there.
     */
    public void setHomeOrderEntityList() {
        if (homeorder == null) {
            return;
        }
        homeOrderEntityList = new ArrayList<>();
        String[] flags = homeorder.split(",");
        for (int i = 0; i < flags.length; i++) {
            homeOrderEntityList.add(new HomeOrderEntity(flags[i].trim(), i));
        }
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public boolean getOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public List<TeXiaoActionEntity> getTeXiaoActionEntityList() {
        return teXiaoActionEntityList;
    }

    public void setTeXiaoActionEntityList(List<TeXiaoActionEntity> teXiaoActionEntityList) {
        this.teXiaoActionEntityList = teXiaoActionEntityList;
    }

    public List<TeXiaoActionEntity> getThreeActionEntityList() {
        return threeActionEntityList;
    }

    /**
     * Keeps the first three effects, the row's closed view.
     */
    public void setThreeActionEntityList(List<TeXiaoActionEntity> threeActionEntityList) {
        this.threeActionEntityList = new ArrayList<>(threeActionEntityList.subList(0, Math.min(3, threeActionEntityList.size())));
    }

    public static class BanlanerBean {
        private String image;
        private String type;
        private String url;
        private JsonObject zhuangbiContent;

        public String getImage() {
            return image;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public JsonObject getZhuangbiContent() {
            return zhuangbiContent;
        }
    }

    public static class IconBean {
    }

    public static class ActivityBean {
        private String image;
        private String type;

        public String getImage() {
            return image;
        }

        public String getType() {
            return type;
        }
    }

    public static class BlockBean {
        private List<EffectBean> effect;
        private List<ZhuangbiBean> zhuangbi;

        public List<EffectBean> getEffect() {
            return effect;
        }

        public List<ZhuangbiBean> getZhuangbi() {
            return zhuangbi;
        }
    }

    public static class AdblockBean {
        private AdBean ad;
        private EffectBean effect;

        public AdBean getAd() {
            return ad;
        }

        public EffectBean getEffect() {
            return effect;
        }
    }

    public static class AdBean {
        private String type;
        private String image;
        private String title;
        private String video;
        private String adurl;

        public String getType() {
            return type;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getVideo() {
            return video;
        }

        public String getAdurl() {
            return adurl;
        }
    }

    public static class HomeOrderEntity {
        private String flag;
        private int position;

        public HomeOrderEntity(String flag, int position) {
            this.flag = flag;
            this.position = position;
        }

        public String getFlag() {
            return flag;
        }

        public int getPosition() {
            return position;
        }
    }
}
