/*
 * Keeps one process-wide instance that ad code asks for an Activity. getCurrentAct prefers a
 * Context that is itself an Activity and otherwise falls back to the Activity last given to
 * setCurrentAct, which is null until that first call.
 */
package com.stack.ball;

import android.app.Activity;
import android.content.Context;

/**
 * Game-wide state that the ad layer reads: the Activity on screen and whether an ironSource ad is
 * showing.
 */
public class GameManager {
    private static GameManager instance;
    private Activity currentAct;
    public boolean mIsShowAdsIron = false;

    /**
     * Synchronized so that two threads asking at once cannot each create their own instance.
     */
    public static synchronized GameManager getInstance() {
        if (instance == null) instance = new GameManager();
        return instance;
    }

    public void setCurrentAct(Activity act) {
        currentAct = act;
    }

    /** ct itself when it is an Activity, else the Activity registered by setCurrentAct. */
    public Activity getCurrentAct(Context ct) {
        if (ct instanceof Activity) return (Activity) ct;
        return currentAct;
    }
}
