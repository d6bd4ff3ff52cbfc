/*
 * Base for one ad network's adapter, for banner, interstitial and rewarded ads. Each format keeps
 * a loaded flag, a loading flag, load and show listeners, and an attempt counter, which a subclass
 * updates as it loads and shows. getAid reads placement ids from the default SharedPreferences on
 * every call, so ids stored at any time are seen by the next lookup. The abstract methods are the
 * per-format load, query, show and hide operations that each network implements.
 */
package com.stack.ball.adinapp.ads;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Common state of one ad network adapter. Ids come from the app's default SharedPreferences under
 * AdsShareKey.ADS_KEY_IDS: a JSON object from the network type to an array of ids by slot.
 */
public abstract class AdsBase {
    protected Context mContext;
    protected Activity mActivity;
    protected int adsType;

    protected boolean isBannerLoaded = false;
    protected boolean isBannerLoading = false;
    protected AdsListennerLoad cbBNLoad;

    protected boolean isFullLoaded = false;
    protected boolean isFullLoading = false;
    protected boolean isLoadSplash = false;
    protected AdsListennerLoad cbFullLoad;
    protected AdsListennerShow cbFullShow;
    protected int FullTryLoad = 0;

    protected boolean isGiftLoaded = false;
    protected boolean isGiftLoading = false;
    protected AdsListennerLoad cbGiftLoad;
    protected AdsListennerShow cbGiftShow;
    protected int GiftTryLoad = 0;
    protected boolean isReward = false;

    // attempts for one load request
    protected int toTryLoad = 3;

    /**
     * Id for a network type (1 Facebook, 4 ironSource) and a slot (0 app key, 1 banner,
     * 2 interstitial, 3 rewarded, 4 splash interstitial). Null when none is stored.
     */
    public String getAid(int type, int idx) {
        // mContext must already be set, because the preferences are looked up through it.
        String ids = PreferenceManager.getDefaultSharedPreferences(mContext).getString(AdsShareKey.ADS_KEY_IDS, null);
        if (ids == null) return null;
        try {
            // a missing type or slot throws, as malformed JSON does
            return new JSONObject(ids).getJSONArray(String.valueOf(type)).getString(idx);
        } catch (JSONException e) {
            // Example with {"1":["","111_222","111_333"]}: getAid(1,2) returns 111_333, while
            // getAid(1,5) (no such slot) and getAid(2,0) (no such type) both end here and return
            // null.
            return null;
        }
    }

    public abstract void InitAds();

    public abstract void setAdSize(AdSize size);

    protected abstract void loadBanner(Activity activity, int iAds, AdsListennerLoad cb);

    protected abstract void hideBanner();

    protected abstract View getBannerView();

    public abstract void loadBannerOneTimes(Context context, AdSize size, ViewGroup viewGroup, AdsListennerLoad cb);

    public abstract View getBannerViewOneTimes();

    protected abstract void tryLoadFull();

    public abstract void loadFull(boolean isStart, AdsListennerLoad cb);

    public abstract boolean getFullLoaded();

    public abstract boolean showFull(Context mContext, AdsListennerShow cb);

    protected abstract void tryLoadGift();

    public abstract void loadGift(AdsListennerLoad cb);

    public abstract boolean getGiftLoaded();

    public abstract boolean showGift(Activity activity, AdsListennerShow cb);
}
