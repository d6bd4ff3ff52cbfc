/* Stand-in for the ironSource mediation SDK (no registry here serves it). init succeeds for an
 * app key of hex digits; until then, or with any other key, every load fails. After a good init a
 * rewarded video is available, and again after each one is shown. Callbacks come later on the
 * main looper, as from a network. */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {
    private static RewardedVideoListener rewardedVideoListener;
    private static InterstitialListener interstitialListener;
    private static String userId;
    private static String appKey;
    private static boolean initialized;
    private static boolean interstitialReady;
    private static boolean rewardedVideoAvailable;

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    /** What init was given, for the code that hosts the SDK to read back. */
    public static String getUserId() {
        return userId;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static void init(Activity activity, String key) {
        appKey = key;
        // Whether init succeeds depends only on the form of the key, and the result is known at
        // once; the real SDK checks the key with its servers asynchronously.
        initialized = key != null && key.matches("[0-9a-fA-F]+");
        interstitialReady = false;
        rewardedVideoAvailable = false;
        if (initialized) setRewardedVideoAvailable();
    }

    private static void setRewardedVideoAvailable() {
        post(new Runnable() {
            @Override
            public void run() {
                rewardedVideoAvailable = true;
                if (rewardedVideoListener != null) rewardedVideoListener.onRewardedVideoAvailabilityChanged(true);
            }
        });
    }

    private static IronSourceError notInitialized() {
        return new IronSourceError("not initialised: app key '" + appKey + "' is not made of hex digits");
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** The device's ANDROID_ID, null where there is none. */
    public static String getAdvertiserId(Context context) {
        // Returns ANDROID_ID, where the real SDK returns the device's advertising id.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Empty here, so the request to track network state has no effect.
     */
    public static void shouldTrackNetworkState(Context context, boolean track) {
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size == null ? ISBannerSize.BANNER : size);
    }

    public static void loadBanner(final IronSourceBannerLayout banner, String placementName) {
        post(new Runnable() {
            @Override
            public void run() {
                if (banner.destroyed || banner.listener == null) return;
                if (initialized) banner.listener.onBannerAdLoaded();
                else banner.listener.onBannerAdLoadFailed(notInitialized());
            }
        });
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.destroyed = true;
        banner.removeAllViews();
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void loadInterstitial() {
        post(new Runnable() {
            @Override
            public void run() {
                interstitialReady = initialized;
                if (interstitialListener == null) return;
                if (initialized) interstitialListener.onInterstitialAdReady();
                else interstitialListener.onInterstitialAdLoadFailed(notInitialized());
            }
        });
    }

    public static void showInterstitial(final String placementName) {
        final boolean ready = interstitialReady;
        interstitialReady = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (interstitialListener == null) return;
                if (!ready) {
                    interstitialListener.onInterstitialAdShowFailed(new IronSourceError("no interstitial ready for " + placementName));
                    return;
                }
                // Open, success and close all arrive in one go with nobody watching, unlike a real
                // full-screen ad, which waits for the user.
                interstitialListener.onInterstitialAdOpened();
                interstitialListener.onInterstitialAdShowSucceeded();
                interstitialListener.onInterstitialAdClosed();
            }
        });
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    public static void showRewardedVideo(final String placementName) {
        final boolean available = rewardedVideoAvailable;
        rewardedVideoAvailable = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (rewardedVideoListener == null) return;
                if (!available) {
                    rewardedVideoListener.onRewardedVideoAdShowFailed(new IronSourceError("no rewarded video available for " + placementName));
                    return;
                }
                // The whole video, reward included, is delivered at once instead of playing over
                // time.
                rewardedVideoListener.onRewardedVideoAdOpened();
                rewardedVideoListener.onRewardedVideoAdStarted();
                rewardedVideoListener.onRewardedVideoAdEnded();
                rewardedVideoListener.onRewardedVideoAdRewarded(new Placement(placementName));
                rewardedVideoListener.onRewardedVideoAdClosed();
                setRewardedVideoAvailable();
            }
        });
    }
}
