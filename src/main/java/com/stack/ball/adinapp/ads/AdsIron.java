/*
 * Adapts the IronSource mediation SDK to the AdsBase contract for banners, interstitials (full)
 * and rewarded videos (gift). Construction fetches the advertiser id on a background task, and
 * only then initialises the SDK and sets isInit; full and gift loads tried before that report
 * failure at once. Load and show calls park callbacks in inherited fields. The SDK listener
 * methods then update the loading and loaded flags and hand each parked callback its result once.
 * The main banner is rebuilt from the size given to setAdSize, while one-time banners are cached
 * in a static list and reused by size and parent group. GameManager's mIsShowAdsIron is raised
 * when a full or gift show starts and lowered when it closes or fails to show.
 */
package com.stack.ball.adinapp.ads;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.stack.ball.GameManager;
import com.stack.ball.mutil.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The instance registers itself as the SDK's rewarded-video and interstitial listener in
 * initIronSource, so the callback methods below drive the full and gift state.
 */
public class AdsIron extends AdsBase implements RewardedVideoListener, InterstitialListener{

    /**
     * Placement names: bannerId serves both banner kinds, fullId goes to showInterstitial and
     * giftId to showRewardedVideo.
     */
    public String bannerId = "DefaultBanner";
    public String fullId = "DefaultInterstitial";

    public String giftId = "DefaultRewardedVideo";
    /**
     * Static yet reassigned in every constructor, so creating another AdsIron empties the shared
     * cache of one-time banners; entries are added only after a successful load.
     */
    private static List<IronSourceBannerLayout> mListBannerAd;

    /**
     * Set by setAdSize to RECTANGLE or SMART; null makes loadBanner fall back to
     * ISBannerSize.BANNER.
     */
    private ISBannerSize mAdSize = null;
    private IronSourceBannerLayout banner = null;
    /**
     * Last one-time banner loaded or reused by loadBannerOneTimes, returned by
     * getBannerViewOneTimes.
     */
    private IronSourceBannerLayout bannerOneTimes = null;

    /**
     * Set once IronSource.init has been called; until then getFullLoaded and getGiftLoaded return
     * false and tryLoadFull and tryLoadGift fail their callbacks.
     */
    private boolean isInit = false;

    public AdsIron(Activity act) {
        // The application context serves the background advertiser-id lookup, while the activity
        // is used for IronSource.init and banner creation.
        mContext = act.getApplicationContext();
        mActivity = act;
        mListBannerAd = new ArrayList<>();
        IntegrationHelper.validateIntegration(act);
        // Initialisation finishes later on the UI thread, so isInit is still false when the
        // constructor returns.
        startIronSourceInitTask();
        IronSource.shouldTrackNetworkState(act, true);
        LogUtil.logD("ads iron start init");
    }

    private void startIronSourceInitTask(){
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                // Runs off the UI thread; the result, possibly null or empty, reaches
                // initIronSource from onPostExecute back on the UI thread.
                return IronSource.getAdvertiserId(mContext);
            }

            @Override
            protected void onPostExecute(String id) {
                initIronSource(id);
            }
        }.execute();
    }

    /**
     * Both listeners are registered before IronSource.init, so callbacks raised from init onward
     * reach this object.
     */
    private void initIronSource(String id){
        // Be sure to set the listener
        IronSource.setRewardedVideoListener(this);

        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
        IronSource.setInterstitialListener(this);
        // A null or empty advertiser id falls back to the literal "userId", so every such device
        // shares that user id.
        String userId = TextUtils.isEmpty(id) ? "userId" : id;
        IronSource.setUserId(userId);

        String appKey = getAid(4,0);
        // A null or empty key from getAid is replaced by a placeholder literal, which is passed to
        // init unchanged.
        if(appKey == null || appKey.length() == 0){
            appKey = "YOUR_IRONSOURCE_APP_KEY";
        }
        LogUtil.logD("ads iron initIronSource="+appKey);
        IronSource.init(mActivity, appKey);
        // The flag marks that init was requested, not that the SDK reported success; no init
        // callback is handled here.
        isInit = true;
    }

    @Override
    public void InitAds() {
        // Only tags the network type; real setup already started in the constructor.
        adsType = 4;
    }

    /**
     * Null or a height under 200 gives BANNER, 200 or more gives RECTANGLE; e.g. height 250 gives
     * RECTANGLE, height 50 gives BANNER. Unlike setAdSize, the small case here is BANNER rather
     * than SMART.
     */
    public ISBannerSize getAdSize(AdSize size){
        ISBannerSize sz = ISBannerSize.BANNER;
        if(size != null && size.getHeight() >= 200){
            sz = ISBannerSize.RECTANGLE;
        }
        return sz;
    }

    /**
     * Returns the first cached banner of the same size that is detached or attached to a group
     * with vg's id, else null; vg must be non-null whenever a matching cached banner has a parent.
     */
    private IronSourceBannerLayout getBannerUsed(ISBannerSize size, ViewGroup vg){
        for (int idx=0; idx<mListBannerAd.size(); idx++){
            IronSourceBannerLayout item = mListBannerAd.get(idx);
            if(item.getSize().equals(size)){
                boolean isUsed = true;
                // A banner sitting in a group with a different id is skipped and left where it is.
                if (item.getParent() != null && ((ViewGroup) item.getParent()).getId() != vg.getId()) {
                    isUsed = false;
                }
                if(isUsed)
                    return item;
            }
        }
        return null;
    }

    @Override
    public View getBannerViewOneTimes(){
        return bannerOneTimes;
    }

    @Override
    public void loadBannerOneTimes(final Context ct, AdSize size, final ViewGroup vg, final AdsListennerLoad cb){
        ISBannerSize sz = getAdSize(size);
        IronSourceBannerLayout bn = getBannerUsed(sz, vg);
        if(bn != null){
            // reuse a cached banner unless it already sits in this very group
            boolean isUsed = true;
            if (bn.getParent() != null) {
                if(bn.getParent().equals(vg)){
                    return;
                }
                else if(((ViewGroup) bn.getParent()).getId() != vg.getId())
                {
                    isUsed = false;
                }
            }
            if(isUsed && cb != null)
            {
                bannerOneTimes = bn;
                cb.onLoaded();
                return;
            }
        }
        // The banner is built on the activity GameManager resolves from ct, not on mActivity.
        final IronSourceBannerLayout adView = IronSource.createBanner(GameManager.getInstance().getCurrentAct(ct), sz);
        adView.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {
                bannerOneTimes = adView;
                // Only banners that loaded are cached, so getBannerUsed never hands back a failed
                // one.
                mListBannerAd.add(adView);
                if(cb != null)
                    cb.onLoaded();
            }

            @Override
            public void onBannerAdLoadFailed(IronSourceError error) {
                if(cb != null)
                    cb.onloadFail();
            }

            @Override
            public void onBannerAdClicked() {

            }

            @Override
            public void onBannerAdScreenPresented() {

            }

            @Override
            public void onBannerAdScreenDismissed() {

            }

            @Override
            public void onBannerAdLeftApplication() {

            }
        });

        IronSource.loadBanner(adView , bannerId);
    }

    @Override
    public void setAdSize(AdSize size){
        // isBannerLoaded is cleared when the size switches between null and non-null, or when the
        // size it maps to below differs from the stored mAdSize. Setting null also clears mAdSize
        // and returns.
        if((mAdSize == null && size != null) || (size == null && mAdSize != null)){
            isBannerLoaded = false;
            if(size == null){
                mAdSize = null;
                return;
            }
        }
        else if(mAdSize != null && size != null){
            if((mAdSize == ISBannerSize.RECTANGLE) != (size.getHeight() >= 200))
            {
                isBannerLoaded = false;
            }
        }
        // Example: with mAdSize SMART and a new height of 250, the check above compares false with
        // true and clears isBannerLoaded, and here mAdSize becomes RECTANGLE, so the next
        // loadBanner destroys and rebuilds the banner. Heights 50 and 90 both map to SMART and
        // keep the loaded flag.
        if(size != null){
            if(size.getHeight() >= 200)
                mAdSize = ISBannerSize.RECTANGLE;
            else
                mAdSize = ISBannerSize.SMART;
        }
    }

    @Override
    protected void loadBanner(Activity act, int idxAds, final AdsListennerLoad cbBNLoad) {
        this.cbBNLoad  = cbBNLoad;
        mActivity = act;

        // A missing banner can never count as loaded, whatever the flag says.
        if(banner == null)
            isBannerLoaded = false;
        if(!isBannerLoading && !isBannerLoaded){
                // The previous banner is destroyed before a new one replaces it in the field.
                if(banner != null) {
                    IronSource.destroyBanner(banner);
                }
                isBannerLoaded = false;
                isBannerLoading = true;
                if(mAdSize != null)
                    banner = IronSource.createBanner(mActivity, mAdSize);
                else
                    banner = IronSource.createBanner(mActivity, ISBannerSize.BANNER);

                // The listener reads AdsIron.this.cbBNLoad at callback time, so it notifies
                // whichever callback the latest loadBanner stored.
                banner.setBannerListener(new BannerListener() {
                    @Override
                    public void onBannerAdLoaded() {
                        LogUtil.logD("ads Iron banner load ok");
                        isBannerLoaded = true;
                        isBannerLoading = false;
                        // Nulling the field makes each stored callback fire at most once.
                        if(AdsIron.this.cbBNLoad != null)
                        {
                            AdsIron.this.cbBNLoad.onLoaded();
                            AdsIron.this.cbBNLoad = null;
                        }
                    }

                    @Override
                    public void onBannerAdLoadFailed(IronSourceError error) {
                        LogUtil.logD("ads Iron banner onAdFailedToLoad="+error.getErrorMessage());
                        isBannerLoaded = false;
                        isBannerLoading = false;
                        if(AdsIron.this.cbBNLoad != null)
                        {
                            // The field is cleared before onloadFail runs, so a callback that
                            // immediately calls loadBanner again keeps the new callback it stores.
                            AdsListennerLoad load = AdsIron.this.cbBNLoad;
                            AdsIron.this.cbBNLoad = null;
                            load.onloadFail();
                        }
                    }

                    @Override
                    public void onBannerAdClicked() {

                    }

                    @Override
                    public void onBannerAdScreenPresented() {

                    }

                    @Override
                    public void onBannerAdScreenDismissed() {

                    }

                    @Override
                    public void onBannerAdLeftApplication() {

                    }
                });
                IronSource.loadBanner(banner, bannerId);
        }
        else if(isBannerLoaded && cbBNLoad != null){
            cbBNLoad.onLoaded();
            this.cbBNLoad = null;
        }
    }

    @Override
    protected void hideBanner() {
        if(banner != null)
            IronSource.destroyBanner(banner);
        banner = null;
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
        if(!isInit) {
            LogUtil.logD("ads iron getFullLoaded not init");
            return false;
        }
        // Either the local flag or the SDK's own readiness check makes this true.
        return isFullLoaded || IronSource.isInterstitialReady();
    }

    @Override
    protected void tryLoadFull() {
        LogUtil.logD("ads iron tryLoadFull");
        if(!isInit) {
            LogUtil.logD("ads iron tryLoadFull not init");
            if(cbFullLoad != null){
                // The field is cleared before onloadFail so a retry started inside the callback
                // keeps its own callback.
                AdsListennerLoad cb = cbFullLoad;
                cbFullLoad = null;
                cb.onloadFail();
            }
            return;
        }
        int totalTry = toTryLoad;
        if(isLoadSplash)
            totalTry = 1;
        if(FullTryLoad >= totalTry){
            LogUtil.logD("ads iron tryLoadFull over try");
            if(cbFullLoad != null){
                AdsListennerLoad cb = cbFullLoad;
                cbFullLoad = null;
                cb.onloadFail();
            }
            return;
        }

        // If the SDK already holds an interstitial, this returns without loading and without
        // calling cbFullLoad; callers see it through getFullLoaded.
        isFullLoaded = IronSource.isInterstitialReady();
        if(isFullLoaded)
            return;
        isFullLoading = true;
        IronSource.loadInterstitial();
    }

    @Override
    public void loadFull(boolean isSplash, AdsListennerLoad cbFullLoad) {
        LogUtil.logD("ads iron loadFull");
        this.cbFullLoad = cbFullLoad;
        isLoadSplash = isSplash;
        if(isFullLoading || isFullLoaded){
            LogUtil.logD("ads iron loadFull isloading="+isFullLoading+" or isloaded="+isFullLoaded);
            return;
        }
        FullTryLoad = 0;
        tryLoadFull();
    }

    @Override
    public boolean showFull(Context ct, AdsListennerShow cbFullShow) {
        LogUtil.logD("ads iron showFull");
        // Cleared first so a refused show leaves no stale listener from an earlier show.
        this.cbFullShow  = null;
        if(getFullLoaded()){
            LogUtil.logD("ads iron showFull 1");
            FullTryLoad = 0;
            // Showing consumes the ad, so the flag drops and the next loadFull starts a real load.
            isFullLoaded = false;
            this.cbFullShow  = cbFullShow;
            IronSource.showInterstitial(fullId);
            GameManager.getInstance().mIsShowAdsIron = true;
            return true;
        }
        return false;
    }

    @Override
    public boolean getGiftLoaded(){
        if(!isInit) {
            LogUtil.logD("ads iron getGiftLoaded not init");
            return false;
        }
        // Same rule as getFullLoaded, applied to rewarded video.
        return isGiftLoaded || IronSource.isRewardedVideoAvailable();
    }

    /**
     * Resolves a pending gift load, succeeding at once if the SDK reports a rewarded video,
     * otherwise failing cbGiftLoad if the single recheck below still finds none. new Handler()
     * binds to the calling thread's Looper, so this must run on a thread that has one, such as the
     * UI thread.
     */
    void waitGiftReady(){
        if(IronSource.isRewardedVideoAvailable()){
            LogUtil.logD("ads iron waitGiftReady ok 1");
            isGiftLoaded = true;
            isGiftLoading = false;
            if(cbGiftLoad != null){
                AdsListennerLoad cb = cbGiftLoad;
                cbGiftLoad = null;
                cb.onLoaded();
            }
        }
        else {
            // check once more after 5 seconds
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If onRewardedVideoAvailabilityChanged already delivered the result,
                    // cbGiftLoad is null by now and this run only updates the flags.
                    if (IronSource.isRewardedVideoAvailable()) {
                        LogUtil.logD("ads iron waitGiftReady ok 2");
                        isGiftLoaded = true;
                        isGiftLoading = false;
                        if (cbGiftLoad != null) {
                            AdsListennerLoad cb = cbGiftLoad;
                            cbGiftLoad = null;
                            cb.onLoaded();
                        }
                    }
                    else{
                        LogUtil.logD("ads iron waitGiftReady fail isGiftLoaded="+isGiftLoaded);
                        isGiftLoading = false;
                        if (cbGiftLoad != null) {
                            AdsListennerLoad cb = cbGiftLoad;
                            cbGiftLoad = null;
                            cb.onloadFail();
                        }
                    }
                }
            }, 5000);
        }
    }

    @Override
    protected void tryLoadGift() {
        LogUtil.logD("ads iron tryLoadGift isGiftLoaded="+IronSource.isRewardedVideoAvailable());
        if(!isInit) {
            LogUtil.logD("ads iron tryLoadGift not init");
            if(cbGiftLoad != null){
                AdsListennerLoad cb = cbGiftLoad;
                cbGiftLoad = null;
                cb.onloadFail();
            }
            return;
        }

        // isGiftLoading stays true until the wait or an availability change settles it, which
        // makes loadGift skip starting another wait meanwhile.
        isGiftLoading = true;
        isGiftLoaded = IronSource.isRewardedVideoAvailable();
        waitGiftReady();
    }

    @Override
    public void loadGift(AdsListennerLoad cbGiftLoad) {
        LogUtil.logD("ads iron loadGift");
        this.cbGiftLoad = cbGiftLoad;
        if(isGiftLoading || isGiftLoaded){
            LogUtil.logD("ads iron loadGift isloading="+isGiftLoading+" or isloaded="+isGiftLoaded);
            return;
        }
        GiftTryLoad = 0;
        tryLoadGift();
    }

    @Override
    public boolean showGift(Activity act, AdsListennerShow cbGiftShow) {
        LogUtil.logD("ads iron showGift");
        this.cbGiftShow = null;
        // Reset so a reward from an earlier video cannot be reported for this one.
        isReward = false;
        if(getGiftLoaded()){
            LogUtil.logD("ads iron showGift 1");
            GiftTryLoad = 0;
            isGiftLoaded = false;
            this.cbGiftShow = cbGiftShow;
            // cbGiftShow is set before showRewardedVideo so the open, reward and close callbacks
            // find it.
            IronSource.showRewardedVideo(giftId);
            GameManager.getInstance().mIsShowAdsIron = true;
            return true;
        }
        return false;
    }


    @Override
    public void onInterstitialAdClicked() {
        LogUtil.logD("ads iron onInterstitialAdClicked");
    }

    @Override
    public void onInterstitialAdReady() {
        LogUtil.logD("ads iron onInterstitialAdReady");
        FullTryLoad = 0;
        isFullLoading = false;
        isFullLoaded = true;
        if(cbFullLoad != null){
            AdsListennerLoad cb = cbFullLoad;
            cbFullLoad = null;
            cb.onLoaded();
        }
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError error) {
        LogUtil.logD("ads iron onInterstitialAdLoadFailed err="+error.getErrorMessage());
        isFullLoading = false;
        isFullLoaded = false;
        // Counting and then re-entering tryLoadFull forms the retry loop; tryLoadFull stops it
        // once the limit is reached.
        FullTryLoad ++;
        tryLoadFull();
    }

    @Override
    public void onInterstitialAdOpened() {
        LogUtil.logD("ads iron onInterstitialAdOpened");
        if(cbFullShow != null)
            cbFullShow.onStart();
    }

    @Override
    public void onInterstitialAdClosed() {
        LogUtil.logD("ads iron onInterstitialAdClosed");
        isFullLoading = false;
        isFullLoaded = false;
        FullTryLoad = 0;
        if(cbFullShow != null){
            AdsListennerShow cb = cbFullShow;
            cbFullShow = null;
            cb.onClose();
        }
        GameManager.getInstance().mIsShowAdsIron = false;
    }

    @Override
    public void onInterstitialAdShowSucceeded() {
        LogUtil.logD("ads iron onInterstitialAdShowSucceeded");
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError error) {
        LogUtil.logD("ads iron onInterstitialAdShowFailed "+error.getErrorMessage());
        // Closing the listener on a failed show lets the caller resume as if the ad had ended.
        if(cbFullShow != null){
            AdsListennerShow cb = cbFullShow;
            cbFullShow = null;
            cb.onClose();
        }
        GameManager.getInstance().mIsShowAdsIron = false;
    }


    @Override
    public void onRewardedVideoAdOpened() {
        LogUtil.logD("ads iron onRewardedVideoAdOpened");
        if(cbGiftShow != null)
            cbGiftShow.onStart();
    }

    @Override
    public void onRewardedVideoAdClosed() {
        LogUtil.logD("ads iron onRewardedVideoAdClosed");
        isGiftLoading = false;
        isGiftLoaded = false;
        GiftTryLoad = 0;
        // The reward result goes out before onClose, using whatever onRewardedVideoAdRewarded
        // recorded during the video, and isReward is then cleared for the next show.
        if(cbGiftShow != null){
            AdsListennerShow cb = cbGiftShow;
            cbGiftShow = null;
            cb.onReward(isReward);
            cb.onClose();
        }
        isReward = false;
        GameManager.getInstance().mIsShowAdsIron = false;
    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        LogUtil.logD("ads iron onRewardedVideoLoaded ="+available);
        if(available) {
            GiftTryLoad = 0;
            isGiftLoading = false;
            isGiftLoaded = true;
            if (cbGiftLoad != null) {
                AdsListennerLoad cb = cbGiftLoad;
                cbGiftLoad = null;
                cb.onLoaded();
            }
        }
        else{
            GiftTryLoad = 0;
            isGiftLoading = false;
            isGiftLoaded = false;
            if (cbGiftLoad != null) {
                AdsListennerLoad cb = cbGiftLoad;
                cbGiftLoad = null;
                cb.onloadFail();
            }
        }
    }

    @Override
    public void onRewardedVideoAdStarted() {
        LogUtil.logD("ads iron onRewardedVideoAdStarted");
    }

    @Override
    public void onRewardedVideoAdEnded() {
        LogUtil.logD("ads iron onRewardedVideoAdEnded");
    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        LogUtil.logD("ads iron onRewardedVideoAdRewarded = "+placement);
        // Only records the reward; it reaches the caller through onReward in
        // onRewardedVideoAdClosed.
        isReward = true;
    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError error) {
        LogUtil.logD("ads iron onRewardedVideoAdShowFailed = "+error.getErrorMessage());
        // A failed show reports no reward and closes, so the caller sees the same ending as a
        // dismissed video.
        if(cbGiftShow != null){
            AdsListennerShow cb = cbGiftShow;
            cbGiftShow = null;
            cb.onReward(false);
            cb.onClose();
        }
        GameManager.getInstance().mIsShowAdsIron = false;
    }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {
        LogUtil.logD("ads iron onRewardedVideoAdClicked");
    }
}
