package com.stack.ball.adinapp.ads;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

/** Records what an ad layer listener hears, in order; and stores ids as a game does. */
class Events implements AdsListennerLoad, AdsListennerShow {
    static final String IDS = "{\"1\":[\"\",\"111_222\",\"111_333\",\"111_444\",\"111_555\"],\"4\":[\"85460dcd\"]}";

    final List<String> list = new ArrayList<>();

    static void storeIds(Context context, String json) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(AdsShareKey.ADS_KEY_IDS, json).commit();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    public void onLoaded() {
        list.add("loaded");
    }

    @Override
    public void onloadFail() {
        list.add("fail");
    }

    @Override
    public void onStart() {
        list.add("start");
    }

    @Override
    public void onClose() {
        list.add("close");
    }

    @Override
    public void onReward(boolean ok) {
        list.add("reward " + ok);
    }
}
