/*
 * Test helper that records each load or show callback as a short string, in the order heard, so
 * tests can compare the whole sequence. Its static helpers write the id JSON the way a game would,
 * drain the main looper where the stubs post their answers, and check that a one-time banner is
 * handed back to a group with the same view id.
 */
package com.stack.ball.adinapp.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;
import java.util.List;

/** Records what an ad layer listener hears, in order; and stores ids as a game does. */
class Events implements AdsListennerLoad, AdsListennerShow {
    /**
     * Type 1 holds an empty slot 0 and then the banner, interstitial, rewarded and splash ids in
     * slots 1 to 4; type 4 holds only the app key.
     */
    static final String IDS = "{\"1\":[\"\",\"111_222\",\"111_333\",\"111_444\",\"111_555\"],\"4\":[\"85460dcd\"]}";

    final List<String> list = new ArrayList<>();

    static void storeIds(Context context, String json) {
        // commit() writes synchronously, so the next getAid sees the new value; passing null
        // removes the key.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(AdsShareKey.ADS_KEY_IDS, json).commit();
    }

    static void idle() {
        // Runs every task already due on the main looper, which is where both stubs deliver their
        // callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Puts the loaded one-time banner into group; another group with the same id gets it back at once. */
    static void assertReusedBySameGroupId(AdsBase ads, ViewGroup group, AdSize size) {
        View first = ads.getBannerViewOneTimes();
        group.addView(first);
        FrameLayout other = new FrameLayout(group.getContext());
        // A new group gets the same view id, and the helper expects it to count as the same place,
        // so the earlier banner is reused.
        other.setId(group.getId());
        Events reuse = new Events();
        ads.loadBannerOneTimes(group.getContext(), size, other, reuse);
        idle();
        // The reuse is reported as loaded once the looper is drained, and the view is the same
        // object, so no new banner was made.
        assertEquals(List.of("loaded"), reuse.list);
        assertSame(first, ads.getBannerViewOneTimes());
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
