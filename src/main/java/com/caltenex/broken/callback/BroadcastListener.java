package com.caltenex.broken.callback;

/**
 * Callbacks of the tap-counting window: one tap before the last, the recorders are started
 * (onAttachSurface, onReleaseResources); on the last tap the effect is shown (onTrigger).
 */
public interface BroadcastListener {
    void onTrigger();

    void onAttachSurface();

    void onReleaseResources();
}
