package com.caltenex.broken.media;

/**
 * Holds the start action ("com.caltenex.broken.STRAT_*") that BrokenCoreService.dispatchStartAction
 * turns into the effect to show.
 */
public class ActionHolder {
    private static ActionHolder instance;

    //待执行的启动动作
    public String action = "";

    public static synchronized ActionHolder getInstance() {
        if (instance == null) {
            instance = new ActionHolder();
        }
        return instance;
    }
}
