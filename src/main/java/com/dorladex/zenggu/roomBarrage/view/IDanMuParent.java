package com.dorladex.zenggu.roomBarrage.view;

import com.dorladex.zenggu.roomBarrage.model.DanMuModel;

/**
 * A layer that scrolls barrages across itself. add may be called from any thread.
 */
public interface IDanMuParent {

    /** Queues a barrage; it starts across as soon as a lane is free. */
    void add(DanMuModel danMuView);

    /** Drops every barrage, moving or waiting. */
    void clear();

    /** Stops the layer for good and frees what it holds. */
    void release();

    /** Holds every barrage where it is. */
    void forceSleep();

    /** Lets held barrages move on. */
    void forceWake();

    /** Whether a barrage on screen can be tapped. */
    boolean hasCanTouchDanMus();
}
