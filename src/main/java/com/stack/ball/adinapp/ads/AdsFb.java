/*
 * Wraps the Audience Network SDK behind the AdsBase contract for banners, interstitials (full) and
 * rewarded videos (gift). Each format follows one flow: a load call stores the caller's callback,
 * returns early while a load is in flight or done, and otherwise builds a fresh SDK ad object. The
 * listener fields then update the inherited loading and loaded flags and pass the result back
 * through the stored callback. Failed interstitial and rewarded loads retry until the try counter
 * reaches its limit. loadBannerOneTimes keeps a static list of loaded banners so it can reuse them
 * by size and container id.
 */
package com.stack.ball.adinapp.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.stack.ball.mutil.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class AdsFb extends AdsBase {
    /**
     * Static, so it is shared across instances; only the one-time banner's onAdLoaded adds to it,
     * and each constructor replaces it with an empty list.
     */
    private static List<AdView> mListBannerAd;
    // view tag key holding the AdSize of a cached banner
    static int keyAdView = 2131362227;
    /**
     * The interstitial object currently loading or ready; each try destroys the old one and
     * replaces it.
     */
    InterstitialAd full = null;
    RewardedVideoAd gift = null;
    AdView banner = null;
    /**
     * Set only by setAdSize; while null, loadBanner builds a BANNER_HEIGHT_50 view.
     */
    AdSize mAdSize = null;
    /**
     * The banner last handed out by loadBannerOneTimes, whether reused from the cache or newly
     * loaded.
     */
    AdView bannerOneTimes=null;
    public AdsFb(Context mContext) {
        this.mContext = mContext;
        mListBannerAd = new ArrayList<>();
        // The SDK is initialized once per process, so later instances skip this call.
        if (!AudienceNetworkAds.isInitialized(mContext))
            AudienceNetworkAds.initialize(mContext);
    }

    @Override
    public void InitAds() {
        // Matches the first argument that every getAid call in this class passes.
        adsType = 1;
    }

    /**
     * A height of 200 or more, e.g. 250, gives RECTANGLE_HEIGHT_250. A lower height or a null size
     * gives BANNER_HEIGHT_50.
     */
    public AdSize getAdSize(com.google.android.gms.ads.AdSize size) {
        AdSize adSizeUse = AdSize.BANNER_HEIGHT_50;
        if (size != null && size.getHeight() >= 200)
            adSizeUse = AdSize.RECTANGLE_HEIGHT_250;
        return adSizeUse;
    }

    /**
     * Returns the first cached banner whose tagged AdSize equals size and whose parent has the same
     * view id as viewGroup. A banner with no parent is never returned. Returns null when nothing
     * matches.
     */
    private AdView getBannerUsed(AdSize size, ViewGroup viewGroup) {
        AdView bannerUsed = null;
        for (int i = 0; i < mListBannerAd.size(); i++) {
            AdView item = mListBannerAd.get(i);
            // The cast expects each cached banner to carry an AdSize under keyAdView, which
            // loadBannerOneTimes sets before the view can enter the list.
            if (((AdSize) item.getTag(keyAdView)).equals(size)) {
                if (item.getParent() != null) {
                    // Containers are matched by view id, not identity, so a different ViewGroup
                    // with the same id also matches.
                    if (item.getParent() == null || ((ViewGroup) item.getParent()).getId() == viewGroup.getId()) {
                        bannerUsed = item;
                        break;
                    }
                }
            }
        }
        return bannerUsed;
    }

    @Override
    public View getBannerViewOneTimes() {
        return bannerOneTimes;
    }

    @Override
    public void loadBannerOneTimes(final Context context, com.google.android.gms.ads.AdSize size, final ViewGroup viewGroup, final AdsListennerLoad cb) {
        // Starts true so that any path that does not explicitly choose reuse falls through to
        // building a new banner.
        boolean needLoad=true;
        AdSize adSizeUse = getAdSize(size);
        AdView bannerUsed = getBannerUsed(adSizeUse, viewGroup);
        //kiem tra xem da co banner co the su dung hay ko
        if (bannerUsed!=null) {
            //neu co roi
            if (bannerUsed.getParent()!=null) {
                //neu banner nay da add vao View roi
                if (bannerUsed.getParent().equals(viewGroup)) {
                    //add vao view truyen vao roi
                    return;
                } else
                if (((ViewGroup) bannerUsed.getParent()).getId() == viewGroup.getId()) {
                    //add vao view cung Id voi cai truyen vao
                    if (cb ==null){
                        //khong co lisenner make su kien loaded cho banner moi =====> cho cho no ve roi add vao
                        needLoad =true;
                        bannerUsed =null;
                    } else
                    //co banner cu ong nay lam lisenner cho ong moi
                    needLoad =false;
                }
            }else {
                //neu banner nay chua add vao view dau nao
                if (cb ==null){
                    //chua dc addto view va ko co lisenner thi theo duoi pat banner
                    needLoad =true;
                    bannerUsed =null;
                }
                else{
                    //cb co lisenner lam notify
                    needLoad =false;
                }
            }
            // Reuse happens only with a callback: the cached view becomes bannerOneTimes and cb
            // hears onLoaded at once, with no network request.
            if (!needLoad &&(cb!=null)) {
                bannerOneTimes = bannerUsed;
                cb.onLoaded();
                return;
            }
        }
        //toi day la bannerused ko dung dc no, tao cai khac
        String idBN = getAid(1, 1);
        if (idBN ==null || idBN.length() ==0)
            idBN = "YOUR_FB_BANNER_PLACEMENT_ID";
        final AdView adView = new AdView(mContext, idBN, adSizeUse);
        // Records the size so that getBannerUsed can match this view on later calls.
        adView.setTag(keyAdView,adSizeUse);
        AdView.AdViewLoadConfig loadAds = adView.buildLoadAdConfig().withAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError e) {
                // A failed view is not cached, and bannerOneTimes keeps its previous value.
                if (cb != null) cb.onloadFail();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Set before the callback so that cb can fetch the new view through
                // getBannerViewOneTimes inside onLoaded.
                bannerOneTimes = adView;
                mListBannerAd.add(adView);
                if (cb != null) cb.onLoaded();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build();
        adView.loadAd(loadAds);
    }

    @Override
    public void setAdSize(com.google.android.gms.ads.AdSize size) {
        // Any change of the mapped size, including to or from null, clears isBannerLoaded so the
        // next loadBanner builds a new view. For example, going from 320x50 to 300x250 forces a
        // reload.
        if ((mAdSize == null && size != null) || (size == null && mAdSize != null)) {
            isBannerLoaded = false;
            // The early return leaves mAdSize null, so the next loadBanner builds a 50-high
            // banner.
            if (size == null) {
                mAdSize = null;
                return;
            }
        } else if ((mAdSize != null) && (size != null)) {
            if (!mAdSize.equals(getAdSize(size))) {
                isBannerLoaded = false;
            }
        }
        // Uses the same 200 threshold as getAdSize, e.g. 320x50 maps to BANNER_HEIGHT_50 and
        // 300x250 maps to RECTANGLE_HEIGHT_250.
        if (size != null) {
            if (size.getHeight() >= 200) {
                mAdSize = AdSize.RECTANGLE_HEIGHT_250;
            } else {
                mAdSize = AdSize.BANNER_HEIGHT_50;
            }
        }
    }


    @Override
    protected void loadBanner(Activity activity, int iAds, AdsListennerLoad cb) {
        // Stored before the guard, so a call made while a load is in flight replaces the earlier
        // caller's callback; only the newest one hears from bannerListener.
        this.cbBNLoad = cb;
        this.mActivity = activity;
        // When a banner is already loaded, cb is answered at once; while loading, the call just
        // waits for bannerListener.
        if (isBannerLoading || isBannerLoaded) {
            if (isBannerLoaded) {
                if (cb != null) {
                    cb.onLoaded();
                    cbBNLoad = null;
                }
            }
            return;
        }
        else {
            // The previous view is destroyed before a new one replaces it, so only one banner is
            // live per instance.
            if (banner!=null) banner.destroy();
            isBannerLoaded = false;
            isBannerLoading = true;
            String idBN = getAid(1, 1);
            if (idBN==null || idBN.length()==0)
                idBN = "YOUR_FB_BANNER_PLACEMENT_ID";
            LogUtil.logD("ads fb banner="+idBN);
            if (mAdSize!=null)
                banner = new AdView(mContext, idBN, mAdSize);
            else   banner = new AdView(mContext, idBN, AdSize.BANNER_HEIGHT_50);
            AdView.AdViewLoadConfig loadConfig = banner.buildLoadAdConfig().withAdListener(bannerListener).build();
            banner.loadAd(loadConfig);
        }
    }

    @Override
    protected void hideBanner() {
        if (banner!=null) {
            banner.destroy();
            banner=null;
        }
        // a destroyed banner reports nothing, so a load in flight ends here
        isBannerLoading = false;
        isBannerLoaded = false;
    }

    @Override
    protected View getBannerView() {
        return banner;
    }
    @Override
    public boolean getFullLoaded() {
        // Either the flag or the SDK's own loaded state counts as ready.
        return isFullLoaded || (full!=null && full.isAdLoaded());
    }

    @Override
    protected void tryLoadFull(){
        int _number_try_load=toTryLoad;
        // The splash path allows one attempt; otherwise the limit is toTryLoad. With toTryLoad =
        // 3, tries run at counts 0, 1 and 2, and a fourth call at count 3 reports onloadFail.
        if (isLoadSplash) _number_try_load=1;
        if (FullTryLoad>=_number_try_load) {
            LogUtil.logD("ads Fb tryLoadFull over try");
            if (cbFullLoad != null) {
                // The callback is cleared before it is called, so a loadFull made from inside
                // onloadFail can store its own callback without losing it.
                AdsListennerLoad _cb = cbFullLoad;
                cbFullLoad = null;
                _cb.onloadFail();
            }
            return;
        }
        // Flags are set before loadAd so that loadFull calls arriving during the request return
        // early.
        isFullLoading = true;
        isFullLoaded = false;
        if (full!=null) full.destroy();
        String idFull = getAid(1, 2);
        if (isLoadSplash){
            // The splash interstitial uses its own placement id, key 4 instead of 2.
            idFull = getAid(1, 4);
        }
        if (idFull==null || idFull.length()==0)
            idFull = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
        LogUtil.logD("ads Fb getAid ="+idFull);
        full = new InterstitialAd(mContext, idFull);
        full.loadAd(
                full.buildLoadAdConfig()
                        .withAdListener(fullListener)
                        .build());
    }
    @Override
    public void loadFull(boolean isStart,AdsListennerLoad cb){
        LogUtil.logD("ads Fb loadFull");
        // cb and isLoadSplash are updated even when the call then returns early, so a later caller
        // takes over the callback and the try limit of a chain already running.
        cbFullLoad = cb;
        isLoadSplash = isStart;
        if (isFullLoading || isFullLoaded){
            LogUtil.logD("ads Fb loadFull isloading="+isFullLoading+" or isloaded="+isFullLoaded);
            return;
        }
        // The counter is reset only when a new chain starts, not on each early return.
        FullTryLoad = 0;
        tryLoadFull();
    }
    @Override
    public boolean showFull(Context mContext,AdsListennerShow cb){
        LogUtil.logD("ads Fb showFull");
        // Cleared first so that a call finding no ad leaves no stale show callback; a false return
        // gets no callback at all.
        cbFullShow =null;
        if (getFullLoaded()){
            LogUtil.logD("ads Fb showFull 1");
            FullTryLoad =0;
            // The flag is cleared and cb stored before show, so the display and dismiss events
            // from fullListener reach this caller.
            isFullLoaded =false;
            cbFullShow =cb;
            full.show();
            return  true;
        }
        return false;
    }

    @Override
    public boolean getGiftLoaded() {
        return isGiftLoaded || (gift!=null && gift.isAdLoaded());
    }
    @Override
    protected void tryLoadGift(){
        // Unlike the interstitial, there is no splash mode; the limit is always toTryLoad.
        if (GiftTryLoad>= toTryLoad) {
            LogUtil.logD("ads Fb tryLoadGift over try");
            if (cbGiftLoad != null) {
                AdsListennerLoad _cb = cbGiftLoad;
                cbGiftLoad = null;
                _cb.onloadFail();
            }
            return;
        }
        isGiftLoading = true;
        isGiftLoaded = false;
        if (gift!=null) gift.destroy();
        String idGift = getAid(1, 3);
        if (idGift==null || idGift.length()==0)
            idGift = "YOUR_FB_REWARDED_PLACEMENT_ID";
        LogUtil.logD("ads Fb load gift ="+idGift);
        gift = new RewardedVideoAd(mContext, idGift);
        gift.loadAd(
                gift.buildLoadAdConfig()
                        .withAdListener(giftListener)
                        .build());
    }
    @Override
    public void loadGift(AdsListennerLoad cb) {
        LogUtil.logD("ads Fb loadGift");
        // As with loadFull, the newest callback replaces any earlier one even when a load is
        // already running.
        cbGiftLoad = cb;
        if (isGiftLoading || isGiftLoaded) {
            LogUtil.logD("ads Fb loadGift isloading="+isGiftLoading+" or isloaded="+isGiftLoaded);
            return;
        }
        GiftTryLoad =0;
        tryLoadGift();
    }

    @Override
    public boolean showGift(Activity activity, AdsListennerShow cb) {
        LogUtil.logD("ads Fb showGift");
        cbGiftShow =null;
        // Reset so that only a completion during this show can grant the reward.
        isReward = false;
        if (getGiftLoaded()){
            LogUtil.logD("ads Fb showGift 1");
            GiftTryLoad =0;
            isGiftLoaded =false;
            cbGiftShow =cb;
            gift.show();
            return  true;
        }
        return false;
    }

    private AdListener bannerListener = new AdListener() {
        @Override
        public void onError(Ad ad, AdError e) {
            LogUtil.logD("ads fb banner onAdFailedToLoad="+e);
            // Both flags are cleared so that the next loadBanner starts a fresh request instead of
            // waiting.
            isBannerLoaded = false;
            isBannerLoading = false;
            if (cbBNLoad != null) {
                AdsListennerLoad _cb = cbBNLoad;
                cbBNLoad = null;
                _cb.onloadFail();
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            LogUtil.logD("ads fb banner load ok");
            // With isBannerLoaded set, later loadBanner calls answer at once until hideBanner or a
            // size change clears the flag.
            isBannerLoaded = true;
            isBannerLoading = false;
            if (cbBNLoad != null) {
                cbBNLoad.onLoaded();
                cbBNLoad = null;
            }
        }

        @Override
        public void onAdClicked(Ad ad) {
            LogUtil.logD("ads fb banner onAdClicked");
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            LogUtil.logD("ads fb banner onLoggingImpression");
        }
    };
    private InterstitialAdListener fullListener = new InterstitialAdListener() {


        @Override
        public void onAdLoaded(Ad ad) {
            // An ad that is invalid on arrival counts as a failed try: the counter rises and
            // tryLoadFull either retries or ends the chain with onloadFail.
            if (full.isAdInvalidated()){
                LogUtil.logD("ads Fb onAdLoaded isAdInvalidated");
                isFullLoading = false;
                isFullLoaded = false;
                FullTryLoad++;
                tryLoadFull();
                return;
            }
            LogUtil.logD("ads Fb onAdLoaded ");
            // A success resets the counter, so the next chain gets the full number of tries.
            FullTryLoad =0;
            isFullLoading = false;
            isFullLoaded = true;
            if (cbFullLoad != null) {
                AdsListennerLoad _cb = cbFullLoad;
                cbFullLoad = null;
                _cb.onLoaded();
            }
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            LogUtil.logD("ads Fb onError="+adError.getErrorMessage());
            isFullLoading = false;
            isFullLoaded = false;
            // The retry starts at once, with no delay between attempts.
            FullTryLoad++;
            tryLoadFull();
        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {
            LogUtil.logD("ads Fb onInterstitialDisplayed");
            // onStart fires at display; the callback stays stored until dismissal.
            if (cbFullShow != null) cbFullShow.onStart();
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            LogUtil.logD("ads Fb onInterstitialDismissed");
            // Resetting the flags and counter lets the next loadFull start a fresh chain instead
            // of returning early.
            isFullLoading =false;
            isFullLoaded =false;
            FullTryLoad =0;
            if (cbFullShow !=null) {
                AdsListennerShow cb=cbFullShow;
                cbFullShow =null;
                cb.onClose();
            }
        }

        @Override
        public void onAdClicked(Ad ad) {
            LogUtil.logD("ads Fb onAdClicked");
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            LogUtil.logD("ads Fb onLoggingImpression");
        }
    };
    private RewardedVideoAdListener giftListener = new RewardedVideoAdListener() {
        @Override
        public void onRewardedVideoCompleted() {
            // The only place that grants the reward; closing before completion leaves isReward
            // false.
            isReward = true;
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            LogUtil.logD("ads Fb gift onLoggingImpression");
            // For the rewarded video, onStart is tied to impression logging, not to a display
            // event.
            if (cbGiftShow != null) cbGiftShow.onStart();
        }

        @Override
        public void onRewardedVideoClosed() {
            LogUtil.logD("ads Fb onRewardedVideoClosed");
            isGiftLoading = false;
            isGiftLoaded = false;
            GiftTryLoad = 0;
            if (cbGiftShow != null) {
                AdsListennerShow cb = cbGiftShow;
                cbGiftShow = null;
                // The reward result is delivered before onClose, then isReward is cleared for the
                // next show.
                cb.onReward(isReward);
                cb.onClose();
            }
            isReward = false;
        }

        @Override
        public void onAdLoaded(Ad ad) {
            LogUtil.logD("ads Fb gift onAdLoaded ");
            GiftTryLoad = 0;
            isGiftLoading = false;
            isGiftLoaded = true;
            if (cbGiftLoad != null) {
                AdsListennerLoad _cb = cbGiftLoad;
                cbGiftLoad = null;
                _cb.onLoaded();
            }
            // A newly loaded video starts with no reward, even if an earlier completion set the
            // flag.
            isReward = false;
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            LogUtil.logD("ads Fb gift onError=" + adError.getErrorMessage());
            isGiftLoading = false;
            isGiftLoaded = false;
            // Same retry rule as the interstitial: each failure increases the count and tries
            // again until GiftTryLoad reaches toTryLoad.
            GiftTryLoad++;
            tryLoadGift();
        }

        @Override
        public void onAdClicked(Ad ad) {
        }
    };
}
