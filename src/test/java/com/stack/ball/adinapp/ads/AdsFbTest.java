/*
 * Drives AdsFb against the Audience Network stubs. Those stubs fill any placement id of the form
 * digits_digits and post every answer to the main looper, so each load or show is followed by
 * idle() before its events are checked. setUp stores the shared ids and starts a fresh adapter for
 * each test. The tests cover id lookup, banner load and hide, one-time banner reuse, interstitial
 * retries and the splash slot, and rewarded show order.
 */
package com.stack.ball.adinapp.ads;

import static com.stack.ball.adinapp.ads.Events.IDS;
import static com.stack.ball.adinapp.ads.Events.assertReusedBySameGroupId;
import static com.stack.ball.adinapp.ads.Events.idle;
import static com.stack.ball.adinapp.ads.Events.storeIds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdSize;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsFbTest {
    private Activity activity;
    private AdsFb ads;
    private final Events cb = new Events();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The ids are stored before the adapter is built, so every lookup in a test sees them
        // until that test replaces them.
        storeIds(activity, IDS);
        ads = new AdsFb(activity);
        ads.InitAds();
    }

    @Test
    public void getAidFindsStoredIdsByTypeAndSlot() {
        assertEquals("111_333", ads.getAid(1, 2));
        assertEquals("85460dcd", ads.getAid(4, 0));
        // The stored JSON has no type "2", and the type 4 array holds only slot 0, so the next two
        // lookups both return null.
        assertNull(ads.getAid(2, 0));
        assertNull(ads.getAid(4, 1));
        storeIds(activity, "not json");
        assertNull(ads.getAid(1, 2));
        // putString with null removes the key, so this covers the case where no ids are stored at
        // all.
        storeIds(activity, null);
        assertNull(ads.getAid(1, 2));
    }

    @Test
    public void bannerLoadsHidesAndFailsOnPlaceholder() {
        ads.setAdSize(new AdSize(320, 50));
        ads.loadBanner(activity, 0, cb);
        idle();
        // All stored type 1 ids have the digits_digits form, so the stub fills the banner.
        assertEquals(List.of("loaded"), cb.list);
        assertTrue(ads.getBannerView() instanceof AdView);

        ads.hideBanner();
        assertNull(ads.getBannerView());
        // hidden while loading: the next load still runs
        ads.loadBanner(activity, 0, new Events());
        ads.hideBanner();

        // With the ids removed, the lookup returns null, and the stub refuses a null placement id,
        // so this load ends in a single "fail".
        storeIds(activity, null);
        Events fail = new Events();
        ads.loadBanner(activity, 0, fail);
        idle();
        assertEquals(List.of("fail"), fail.list);
    }

    @Test
    public void oneTimeBannerIsReusedByGroupWithSameId() {
        AdSize size = new AdSize(320, 50);
        FrameLayout group = new FrameLayout(activity);
        // The id is what lets assertReusedBySameGroupId match a second group to this one.
        group.setId(7);
        ads.loadBannerOneTimes(activity, size, group, cb);
        idle();
        View first = ads.getBannerViewOneTimes();
        assertNotNull(first);
        assertEquals(List.of("loaded"), cb.list);

        assertReusedBySameGroupId(ads, group, size);
    }

    @Test
    public void interstitialLoadsShowsAndCloses() {
        ads.loadFull(false, cb);
        idle();
        assertEquals(List.of("loaded"), cb.list);
        assertTrue(ads.getFullLoaded());

        Events show = new Events();
        assertTrue(ads.showFull(activity, show));
        idle();
        // One show yields start and then close, and afterwards the ad is no longer loaded, because
        // the stub's show clears its loaded flag.
        assertEquals(Arrays.asList("start", "close"), show.list);
        assertFalse(ads.getFullLoaded());
    }

    @Test
    public void interstitialTriesThreeTimesButSplashOnceOnSlotFour() {
        storeIds(activity, null);
        ads.loadFull(false, cb);
        idle();
        assertEquals(List.of("fail"), cb.list);
        // Every attempt fails, yet the listener hears "fail" only once, and the counter ends at 3,
        // the value of toTryLoad.
        assertEquals(3, ads.FullTryLoad);

        // slot 2 would fill; the splash asks the empty slot 4
        storeIds(activity, "{\"1\":[\"\",\"\",\"111_333\"]}");
        Events splash = new Events();
        ads.loadFull(true, splash);
        idle();
        // The array has only three entries, so slot 4 returns null and the stub refuses it.
        assertEquals(List.of("fail"), splash.list);
        // A splash request makes one attempt, not three.
        assertEquals(1, ads.FullTryLoad);
    }

    @Test
    public void rewardedShowsRewardThenCloses() {
        ads.loadGift(cb);
        idle();
        assertEquals(List.of("loaded"), cb.list);

        Events show = new Events();
        assertTrue(ads.showGift(activity, show));
        idle();
        assertEquals(Arrays.asList("start", "reward true", "close"), show.list);
        // The rewarded ad was used up by the show before, so a second show returns false.
        assertFalse(ads.showGift(activity, new Events()));
    }
}
