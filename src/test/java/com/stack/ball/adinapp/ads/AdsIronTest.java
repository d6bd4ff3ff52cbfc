/*
 * Drives AdsIron against the ironSource stub. That stub's init succeeds only for a hex app key;
 * after a good init it offers a rewarded video, and it offers another after each one is shown. The
 * adapter's init runs partly on AsyncTask's serial executor, so tests call settle() before
 * expecting loads to work, and idle() after each call whose answer the stub posts. GameManager's
 * show flag is checked on both sides of every full-screen show.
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
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.AsyncTask;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.stack.ball.GameManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdsIronTest {
    private Activity activity;
    private final Events cb = new Events();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Stores the given ids, or removes them when given null, then builds and starts an adapter, so
     * each call replaces the stub's listeners and init state.
     */
    private AdsIron create(String ids) {
        storeIds(activity, ids);
        AdsIron ads = new AdsIron(activity);
        ads.InitAds();
        return ads;
    }

    /** Waits for the init task's background part, then runs what it posted. */
    private static void settle() throws InterruptedException {
        // The serial executor runs its tasks one at a time in order, so once this latch opens,
        // every task queued before it, including the init task's background part, has finished.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        // The 10-second bound turns a hung init into a failed test rather than a test that never
        // ends.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // This runs what the finished task posted to the main looper, together with any callbacks
        // the stub queued.
        idle();
    }

    @Test
    public void initWaitsForAdvertiserIdThenUsesStoredAppKey() throws Exception {
        AdsIron ads = create(IDS);
        Events gift = new Events();
        ads.loadFull(false, cb);
        ads.loadGift(gift);
        // Loads asked for before init finishes fail at once; the looper was never idled.
        assertEquals(List.of("fail"), cb.list);
        assertEquals(List.of("fail"), gift.list);
        assertFalse(ads.getFullLoaded());
        assertFalse(ads.getGiftLoaded());

        settle();
        // The app key is slot 0 of type 4 in IDS, a hex string, so the stub's init succeeds.
        assertEquals("85460dcd", IronSource.getAppKey());
        // With no ANDROID_ID set, the user id falls back to the literal "userId".
        assertEquals("userId", IronSource.getUserId());

        // The stub's advertiser id is ANDROID_ID, so once ANDROID_ID is set, a new init uses it as
        // the user id.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        create(IDS);
        settle();
        assertEquals("a1b2c3", IronSource.getUserId());
    }

    @Test
    public void bannerLoadsAndHides() throws Exception {
        AdsIron ads = create(IDS);
        settle();
        ads.setAdSize(new AdSize(320, 50));
        ads.loadBanner(activity, 0, cb);
        idle();
        assertEquals(List.of("loaded"), cb.list);
        assertTrue(ads.getBannerView() instanceof IronSourceBannerLayout);

        ads.hideBanner();
        assertNull(ads.getBannerView());
    }

    @Test
    public void oneTimeBannerIsMadeOnCurrentActivityAndReused() throws Exception {
        AdsIron ads = create(IDS);
        settle();
        // The next call passes only an application Context, so the banner's Activity has to come
        // from GameManager.
        GameManager.getInstance().setCurrentAct(activity);
        AdSize size = new AdSize(320, 50);
        ads.setAdSize(size);
        FrameLayout group = new FrameLayout(activity);
        group.setId(7);
        ads.loadBannerOneTimes(activity.getApplicationContext(), size, group, cb);
        idle();
        View first = ads.getBannerViewOneTimes();
        assertNotNull(first);
        // The banner was created on the registered Activity, not on the application Context it was
        // given.
        assertSame(activity, first.getContext());
        assertEquals(List.of("loaded"), cb.list);

        assertReusedBySameGroupId(ads, group, size);
    }

    @Test
    public void interstitialShowsWithFlagSetAndFailsOnPlaceholderKey() throws Exception {
        AdsIron ads = create(IDS);
        settle();
        ads.loadFull(false, cb);
        idle();
        assertEquals(List.of("loaded"), cb.list);

        Events show = new Events();
        assertTrue(ads.showFull(activity, show));
        // The flag is already set before idle(), that is, before any show callback arrives.
        assertTrue(GameManager.getInstance().mIsShowAdsIron);
        idle();
        assertEquals(Arrays.asList("start", "close"), show.list);
        assertFalse(GameManager.getInstance().mIsShowAdsIron);

        // the SDK may still refuse an ad it offered
        ads.loadFull(false, cb);
        idle();
        Events refused = new Events();
        assertTrue(ads.showFull(activity, refused));
        // The failure is delivered by hand before any idling, so the show the stub queued has not
        // run yet. The adapter answers with close alone and clears the flag.
        ads.onInterstitialAdShowFailed(new IronSourceError("expired"));
        assertEquals(List.of("close"), refused.list);
        assertFalse(GameManager.getInstance().mIsShowAdsIron);

        // A null id set gives the stub a null app key, so init fails and every later load fails.
        AdsIron placeholder = create(null);
        settle();
        Events fail = new Events();
        placeholder.loadFull(false, fail);
        idle();
        assertEquals(List.of("fail"), fail.list);
    }

    @Test
    public void rewardedShowsRewardThenClosesAndReloads() throws Exception {
        AdsIron ads = create(IDS);
        settle();
        // The stub posts that a rewarded video is available right after a good init, and settle()
        // delivers that, so the ad is loaded without any loadGift call.
        assertTrue(ads.getGiftLoaded());

        Events show = new Events();
        assertTrue(ads.showGift(activity, show));
        // the next video is not there yet: this load waits for it
        ads.loadGift(cb);
        idle();
        assertEquals(Arrays.asList("start", "reward true", "close"), show.list);
        assertFalse(GameManager.getInstance().mIsShowAdsIron);
        // The one idle() plays the show; the stub then posts that a new video is available, and
        // that same idle() delivers it, answering the waiting load.
        assertEquals(List.of("loaded"), cb.list);

        Events refused = new Events();
        assertTrue(ads.showGift(activity, refused));
        ads.onRewardedVideoAdShowFailed(new IronSourceError("expired"));
        // A failed show reports reward false before close.
        assertEquals(Arrays.asList("reward false", "close"), refused.list);
        assertFalse(GameManager.getInstance().mIsShowAdsIron);
    }

    @Test
    public void rewardedFailsOnPlaceholderKeyAfterRecheck() throws Exception {
        AdsIron ads = create(null);
        settle();
        ads.loadGift(cb);
        idle();
        // A failed check does not answer at once; the adapter checks again later.
        assertTrue(cb.list.isEmpty());
        // Moving the main looper's clock 5 seconds ahead brings that recheck, which then fails.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(List.of("fail"), cb.list);
    }
}
