package com.dorladex.zenggu.utils;

import com.dorladex.zenggu.entity.TeXiaoCorresPondenceEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture sets of the screen effects (cracked screens, horror screens): for each picture a
 * small and a medium preview and the full picture, all pictures of the backend
 * ("img/<name>_s.png", "_m.png", ".png").
 */
public class ActionUtils {
    private static ActionUtils instance;

    private static final String[] CRACK_SCREENS = {"crack1", "crack2", "crack3", "crack4", "kongbu1",
            "crack5", "crack6", "crack7", "crack8", "crack9", "crack10", "crack11"};
    private static final String[] SCREENS = {"kongbu1", "kongbu2", "kongbu3", "kongbu4", "kongbu5", "kongbu6"};

    public static ActionUtils getIstance() {
        if (instance == null) {
            instance = new ActionUtils();
        }
        return instance;
    }

    /** The cracked-screen pictures (the fifth is a horror screen). */
    public List<TeXiaoCorresPondenceEntity> getCrackScreenListConfig() {
        return build(CRACK_SCREENS);
    }

    /** The horror-screen pictures. */
    public List<TeXiaoCorresPondenceEntity> getScreenListConfig() {
        return build(SCREENS);
    }

    private List<TeXiaoCorresPondenceEntity> build(String[] names) {
        List<TeXiaoCorresPondenceEntity> list = new ArrayList<>();
        for (String name : names) {
            TeXiaoCorresPondenceEntity entity = new TeXiaoCorresPondenceEntity();
            String base = Constant.HOST + "img/" + name;
            entity.setSmallMapPreview(base + "_s.png");
            entity.setPreviewOfMediumGraph(base + "_m.png");
            entity.setMaxMapPreview(base + ".png");
            list.add(entity);
        }
        return list;
    }
}
