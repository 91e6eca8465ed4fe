/*
 * Wraps an ad SDK's banner, picture and video interstitial, rewarded-video and template ads behind
 * load, check, show and hide calls for one host activity. OnCreate must run first, because it
 * stores the static activity that every other method uses for the UI thread and the window size.
 * AddFrameLayouts or AddFrameLayoutsForUnity must then run before any banner or template show,
 * since those shows draw into the containers it creates. Each Load call clears a loaded flag on
 * the UI thread, and only the SDK's success callback sets it again, so the Is... getters report on
 * the latest request. Every call and callback is sent to mUmengSdk.OnEvent and, while isTest is
 * true, shown as a toast; closing an interstitial or dismissing a rewarded video reloads the same
 * placement ID.
 */
package com.lc.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.TemplateAd;
import com.unity.activity.SendMessageToUnity;

/**
 * Holds one SDK ad object per format, each with its own loaded flag and, where a reload follows a
 * close, the last placement ID; the activity and the two containers are static, so every instance
 * shares them.
 */
public class XiaomiSdk {
    /**
     * Static and set only by OnCreate; every runOnUiThread, toast, window-size lookup and show
     * call dereferences it, so it must be assigned before any other method runs.
     */
    public static Activity mActivity;
    /**
     * May be the same object as mTemplateContainer (AddFrameLayouts) or a separate one
     * (AddFrameLayoutsForUnity); it stays null until one of those runs.
     */
    private static FrameLayout mBannerContainer;
    private static FrameLayout mTemplateContainer;
    private UmengSdk mUmengSdk = new UmengSdk();
    /**
     * Starts true, so toasts appear until EnableTest(false) is called; analytics events are sent
     * either way.
     */
    boolean isTest = true;

    /**
     * Entry point that must precede everything else; it asks for the missing permissions without
     * waiting for the user's answer, then stores the activity.
     */
    public static void OnCreate(Activity activity){
        // Runtime permission checks only exist from API 23 upward; on older devices the request is
        // skipped and only the activity is stored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(activity, Manifest.permission.INTERNET)
                    != PackageManager.PERMISSION_GRANTED) {
                // Requests all three permissions whenever any one is missing, with request code 0;
                // the result is not handled in this class.
                ActivityCompat.requestPermissions(activity, new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.INTERNET},
                        0);
            }
        }
        // Assigned after the permission request so that the activity is stored on every API level,
        // whether or not a request was shown.
        mActivity = activity;
    }

    /**
     * Creates a single container and uses it for both banner and template ads, so ShowBannerAd and
     * ShowTemplateAd draw into the same view, and hiding one hides the other.
     */
    public static void AddFrameLayouts(Context context, ViewGroup view){
        mTemplateContainer = AddFrameLayout(context, view);
        mBannerContainer = mTemplateContainer;
    }

    /**
     * Adds two separate containers of the same size to the same parent; the banner container is
     * added second, so it is drawn above the template container where they overlap.
     */
    public static void AddFrameLayoutsForUnity(Context context, ViewGroup view){
        mTemplateContainer = AddFrameLayout(context, view);
        mBannerContainer = AddFrameLayout(context, view);
    }

    /**
     * Needs mActivity already set, because the size comes from GetWindowSize.
     */
    private static FrameLayout AddFrameLayout(Context context, ViewGroup view){
        FrameLayout frameLayout = new FrameLayout(context);
        // The container is 60% of the window width and 80% of its height, truncated to whole
        // pixels; for example, a 1080x1920 window gives 648x1536.
        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(
                (int) (GetWindowSize().x * 0.6f), (int) (GetWindowSize().y * 0.8f));
        // Only horizontal centring is set, so the container sits at the top of a FrameLayout
        // parent.
        layout.gravity = Gravity.CENTER_HORIZONTAL;
        frameLayout.setLayoutParams(layout);
        // The parent now holds the new view, and the reference is also kept in a static field;
        // both outlive this call.
        view.addView(frameLayout);
        return frameLayout;
    }

    /**
     * Called twice per container, so each call builds a new Point from the current display size.
     */
    private static Point GetWindowSize(){
        Point size = new Point();
        // Uses the default display's size as reported by the window manager, not the size of the
        // parent view that will hold the container.
        mActivity.getWindowManager().getDefaultDisplay().getSize(size);

        return size;
    }


    //region "Toast信息"
    private void showToast(final String info){
        // SDK callbacks call this directly, and a Toast must be created on the UI thread, so the
        // work is posted there.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // isTest is read when the runnable executes, not when it is posted, so a toast
                // queued just before EnableTest(false) is dropped.
                if(isTest) {
                    Toast.makeText(mActivity, info, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //是否测试模式
    public void EnableTest(boolean isTest){
        // Turns toasts on or off; it has no effect on event reporting or ad behaviour.
        this.isTest = isTest;
    }

    /** 横幅广告参数 */
    BannerAd bannerAd = new BannerAd();
    /**
     * True only between a successful load and the next LoadBannerAd call; showing or hiding the
     * banner leaves it unchanged.
     */
    boolean isBannerLoaded = false;

    /**加载 横幅广告*/
    public void LoadBannerAd(final String bannerID){
        // The event is sent on the caller's thread before the load is posted, so it is recorded
        // even when the SDK later reports a failure.
        mUmengSdk.OnEvent("BannerAd", "LoadBannerAd");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The reset happens on the UI thread just before the request, so IsBannerLoaded
                // returns false while a reload is pending.
                isBannerLoaded = false;
                // Reuses the same BannerAd object for every load, so a new load replaces the
                // previous request on that object.
                bannerAd.loadAd(bannerID, new BannerAd.BannerLoadListener() {
                    @Override
                    public void onBannerAdLoadSuccess() {
                        isBannerLoaded = true;
                        showToast("onBannerAdLoadSuccess");
                        mUmengSdk.OnEvent("BannerAd", "onBannerAdLoadSuccess");
                    }

                    // A failure leaves the flag false; only the banner failure path includes the
                    // code and message in its event name.
                    @Override
                    public void onAdLoadFailed(int code, String message) {
                        showToast("Banner_onAdLoadFailed_" + code + "_errorMsg_" + message);
                        mUmengSdk.OnEvent("BannerAd", "onAdLoadFailed_" + code + "_errorMsg_" + message);
                    }
                });
            }
        });
    }

    /**
     * Reads a flag that the UI thread writes; it stays false after a failure until a later load
     * succeeds.
     */
    public boolean IsBannerLoaded(){
        return isBannerLoaded;
    }

    /**显示 横幅广告*/
    public void ShowBannerAd(){
        // The flag is not checked here, so a show can be attempted before any load has succeeded.
        mUmengSdk.OnEvent("BannerAd", "ShowBannerAd");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Makes the container visible again, because HideBannerAd only sets it to GONE and
                // does not remove the ad view.
                mBannerContainer.setVisibility(View.VISIBLE);
                // A new listener is created for every show, so each showing reports its own
                // callbacks.
                bannerAd.showAd(mActivity, mBannerContainer, new BannerInteractionListener());
            }
        });
    }

    /**隐藏 横幅广告*/
    public void HideBannerAd(){
        mUmengSdk.OnEvent("BannerAd", "HideBannerAd");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only hides the container; the ad stays attached, and with AddFrameLayouts this
                // also hides the template ad that shares the container.
                mBannerContainer.setVisibility(View.GONE);
            }
        });
    }

    /** 插屏图片广告 */
    InterstitialAd interstitialAdPic = new InterstitialAd();
    /**
     * Kept so that onAdClosed can reload the same placement without the caller passing the ID
     * again.
     */
    String interstitialAdPicID;
    /**
     * Cleared at each load and again by the automatic reload on close, so after a close it is
     * false until the next success.
     */
    boolean isInterstitialLoadedPic = false;

    /**加载插屏图片广告*/
    public void LoadInterstitialAdPic(final String interstitialID){
        // Same pattern as the banner load: event first, then a UI-thread post that stores the ID,
        // clears the flag and starts the request.
        mUmengSdk.OnEvent("InterstitialAdPic", "LoadInterstitialAdPic");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stored on the UI thread before loading, so the ID that onAdClosed later reloads
                // is always the ID of the latest request.
                interstitialAdPicID = interstitialID;
                isInterstitialLoadedPic = false;
                interstitialAdPic.loadAd(interstitialID, new InterstitialAd.InterstitialAdLoadListener() {
                    @Override
                    public void onAdLoadSuccess() {
                        isInterstitialLoadedPic = true;
                        showToast("Interstitial_onAdLoadSuccess");
                        mUmengSdk.OnEvent("InterstitialAdPic", "onAdLoadSuccess");
                    }

                    @Override
                    public void onAdLoadFailed(int code, String message) {
                        // Neither code nor message is reported on failure, and the flag stays
                        // false.
                        showToast("Interstitial_onAdLoadFailed");
                        mUmengSdk.OnEvent("InterstitialAdPic", "onAdLoadFailed");
                    }
                });
            }
        });
    }

    /**
     * Reports only the picture interstitial; the video interstitial has its own flag and getter.
     */
    public boolean IsInterstitialAdPic(){
        return isInterstitialLoadedPic;
    }

    /**
     * Shows whatever the picture InterstitialAd last loaded, without checking the flag.
     */
    public void ShowInterstitialAdPic(){
        mUmengSdk.OnEvent("InterstitialAdPic", "ShowInterstitialAdPic");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new listener is created for each show; it reports the SDK's video callbacks
                // too, though they are logged under the picture category.
                interstitialAdPic.show(mActivity, new InterstitialAd.InterstitialAdInteractionListener() {
                    @Override
                    public void onAdClick() {
                        showToast("InterstitialAdPic_onAdClick");
                        mUmengSdk.OnEvent("InterstitialAdPic", "onAdClick");
                    }

                    @Override
                    public void onAdShow() {
                        showToast("InterstitialAdPic_onAdShow");
                        mUmengSdk.OnEvent("InterstitialAdPic", "onAdShow");
                    }

                    @Override
                    public void onAdClosed() {
                        showToast("InterstitialAdPic_onAdClosed");
                        mUmengSdk.OnEvent("InterstitialAdPic", "onAdClosed");
                        // Reloading on close prepares the next ad; if the reload fails, the flag
                        // stays false until the caller loads again.
                        LoadInterstitialAdPic(interstitialAdPicID);
                    }

                    // A render failure triggers no reload, so the flag keeps its earlier value.
                    @Override
                    public void onRenderFail(int code, String message) {
                        showToast("InterstitialAdPic_onRenderFail");
                        mUmengSdk.OnEvent("InterstitialAdPic", "onRenderFail");
                    }

                    @Override
                    public void onVideoStart() {
                        showToast("InterstitialAdPic_onVideoStart");
                        mUmengSdk.OnEvent("InterstitialAdPic", "onVideoStart");
                    }

                    @Override
                    public void onVideoPause() {
                        showToast("InterstitialAdPic_onVideoPause");
                        mUmengSdk.OnEvent("InterstitialAdPic", "onVideoPause");
                    }

                    @Override
                    public void onVideoResume() {
                        showToast("InterstitialAdPic_onVideoResume");
                        mUmengSdk.OnEvent("InterstitialAdPic", "onVideoResume");
                    }

                    @Override
                    public void onVideoEnd() {
                        showToast("InterstitialAdPic_onVideoEnd");
                        mUmengSdk.OnEvent("InterstitialAdPic", "onVideoEnd");
                    }
                });
            }
        });
    }

    /** 插屏视频广告 */
    InterstitialAd interstitialAdVideo = new InterstitialAd();
    /**
     * Separate from interstitialAdPicID, so both interstitial formats can have different
     * placements loaded at the same time.
     */
    String interstitialAdVideoID;
    boolean isInterstitialLoadedVideo = false;

    /**加载插屏视频广告*/
    public void LoadInterstitialAdVideo(final String interstitialID){
        // Mirrors LoadInterstitialAdVideo's picture counterpart exactly, except that it uses its
        // own InterstitialAd object, flag, ID and event category.
        mUmengSdk.OnEvent("InterstitialAdVideo", "LoadInterstitialAdVideo");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                interstitialAdVideoID = interstitialID;
                // Reset on the UI thread before the request, so IsInterstitialAdVideo is false
                // while the load is in flight.
                isInterstitialLoadedVideo = false;
                interstitialAdVideo.loadAd(interstitialID, new InterstitialAd.InterstitialAdLoadListener() {
                    @Override
                    public void onAdLoadSuccess() {
                        isInterstitialLoadedVideo = true;
                        showToast("Interstitial_onAdLoadSuccess");
                        mUmengSdk.OnEvent("InterstitialAdVideo", "onAdLoadSuccess");
                    }

                    @Override
                    public void onAdLoadFailed(int code, String message) {
                        showToast("Interstitial_onAdLoadFailed");
                        mUmengSdk.OnEvent("InterstitialAdVideo", "onAdLoadFailed");
                    }
                });
            }
        });
    }

    public boolean IsInterstitialAdVideo(){
        return isInterstitialLoadedVideo;
    }

    /**
     * Shows the video InterstitialAd without checking isInterstitialLoadedVideo.
     */
    public void ShowInterstitialAdVideo(){
        mUmengSdk.OnEvent("InterstitialAdVideo", "ShowInterstitialAdVideo");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                interstitialAdVideo.show(mActivity, new InterstitialAd.InterstitialAdInteractionListener() {
                    @Override
                    public void onAdClick() {
                        showToast("InterstitialAdVideo_onAdClick");
                        mUmengSdk.OnEvent("InterstitialAdVideo", "onAdClick");
                    }

                    @Override
                    public void onAdShow() {
                        showToast("InterstitialAdVideo_onAdShow");
                        mUmengSdk.OnEvent("InterstitialAdVideo", "onAdShow");
                    }

                    @Override
                    public void onAdClosed() {
                        showToast("InterstitialAdVideo_onAdClosed");
                        mUmengSdk.OnEvent("InterstitialAdVideo", "onAdClosed");
                        // Closing triggers a reload with the stored ID, which clears the flag
                        // until the SDK reports success.
                        LoadInterstitialAdVideo(interstitialAdVideoID);
                    }

                    @Override
                    public void onRenderFail(int code, String message) {
                        showToast("InterstitialAdVideo_onRenderFail");
                        mUmengSdk.OnEvent("InterstitialAdVideo", "onRenderFail");
                    }

                    @Override
                    public void onVideoStart() {
                        showToast("InterstitialAdVideo_onVideoStart");
                        mUmengSdk.OnEvent("InterstitialAdVideo", "onVideoStart");
                    }

                    @Override
                    public void onVideoPause() {
                        showToast("InterstitialAdVideo_onVideoPause");
                        mUmengSdk.OnEvent("InterstitialAdVideo", "onVideoPause");
                    }

                    @Override
                    public void onVideoResume() {
                        showToast("InterstitialAdVideo_onVideoResume");
                        mUmengSdk.OnEvent("InterstitialAdVideo", "onVideoResume");
                    }

                    @Override
                    public void onVideoEnd() {
                        showToast("InterstitialAdVideo_onVideoEnd");
                        mUmengSdk.OnEvent("InterstitialAdVideo", "onVideoEnd");
                    }
                });
            }
        });
    }

    /** 激励视频广告 */
    RewardVideoAd rewardVideoAd = new RewardVideoAd();
    /**
     * Stored so that RewardVideoInteractionListener.onAdDismissed can reload the same placement.
     */
    String rewardVideoAdID;
    /**
     * Set only by onAdLoadSuccess; onAdRequestSuccess leaves it false, so a request that succeeds
     * while the ad is still loading does not count as ready.
     */
    boolean isRewardVideoLoaded = false;

    /**加载 激励广告*/
    public void LoadRewardVideoAd(final String rewardVideoID){
        // The event is sent before the UI-thread post; the ID and flag change only once the
        // runnable runs.
        mUmengSdk.OnEvent("RewardVideoAd", "LoadRewardVideoAd");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rewardVideoAdID = rewardVideoID;
                isRewardVideoLoaded = false;
                // Listener callbacks change only the flag and report events; none of them retries
                // the load.
                rewardVideoAd.loadAd(rewardVideoID, new RewardVideoAd.RewardVideoLoadListener() {
                    @Override
                    public void onAdRequestSuccess() {
                        showToast("RewardVideo_onAdRequestSuccess");
                        mUmengSdk.OnEvent("RewardVideoAd", "onAdRequestSuccess");
                    }

                    @Override
                    public void onAdLoadSuccess() {
                        isRewardVideoLoaded = true;
                        showToast("RewardVideo_onAdLoadSuccess");
                        mUmengSdk.OnEvent("RewardVideoAd", "onAdLoadSuccess");
                    }

                    @Override
                    public void onAdLoadFailed(int code, String message) {
                        showToast("RewardVideo_onAdLoadFailed");
                        mUmengSdk.OnEvent("RewardVideoAd", "onAdLoadFailed");
                    }
                });
            }
        });
    }

    /**
     * False from the moment a load or the automatic reload after a dismissal starts until
     * onAdLoadSuccess fires.
     */
    public boolean IsRewardVideoLoaded(){
        return isRewardVideoLoaded;
    }

    /**显示 激励广告*/
    public void ShowRewardVideoAd(){
        // Shows without checking isRewardVideoLoaded; a show failure reaches the game through the
        // listener's onAdFailed.
        mUmengSdk.OnEvent("RewardVideoAd", "ShowRewardVideoAd");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new listener for each show starts with isVideoPaused false, so a pause in one
                // viewing cannot affect the next.
                rewardVideoAd.showAd(mActivity, new RewardVideoInteractionListener());
            }
        });
    }

    /**是否加载 模板广告*/
    TemplateAd templateAd = new TemplateAd();
    /**
     * Only LoadTemplateAd changes this flag; showing or hiding the template leaves it unchanged.
     */
    boolean isTemplateLoaded = false;

    /**加载 模板广告*/
    public void LoadTemplateAd(final String templateID){
        // The template ad has no stored ID and no reload on dismissal, so the caller must call
        // this again for a new ad.
        mUmengSdk.OnEvent("TemplateAd", "LoadTemplateAd");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Cleared on the UI thread before the request, as for the other formats.
                isTemplateLoaded = false;
                // Only onAdLoaded sets the flag; a failure leaves it false.
                templateAd.load(templateID, new TemplateAd.TemplateAdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        isTemplateLoaded = true;
                        showToast("TemplateAd_onAdLoaded");
                        mUmengSdk.OnEvent("TemplateAd", "onAdLoaded");
                    }

                    @Override
                    public void onAdLoadFailed(int code, String message) {
                        showToast("TemplateAd_onAdLoadFailed");
                        mUmengSdk.OnEvent("TemplateAd", "onAdLoadFailed");
                    }
                });
            }
        });


    }

    /**
     * Reads the flag written by the load callbacks on the UI thread.
     */
    public boolean IsTemplateLoaded(){
        return isTemplateLoaded;
    }

    /**模板广告 交互回调*/
    public class TemplateAdInteractionListener implements TemplateAd.TemplateAdInteractionListener {
        @Override
        public void onAdShow() {
            showToast("TemplateAd_onAdShow");
            mUmengSdk.OnEvent("TemplateAd", "onAdShow");
        }

        @Override
        public void onAdClick() {
            showToast("TemplateAd_onAdClick");
            mUmengSdk.OnEvent("TemplateAd", "onAdClick");
        }

        @Override
        public void onAdDismissed() {
            showToast("TemplateAd_onAdDismissed");
            mUmengSdk.OnEvent("TemplateAd", "onAdDismissed");
        }

        @Override
        public void onAdRenderFailed(int code, String message) {
            showToast("TemplateAd_onAdRenderFailed_" + code + "_errorMsg_" + message);
            mUmengSdk.OnEvent("TemplateAd", "onAdRenderFailed");
        }
    }

    /**
     * Needs mTemplateContainer from AddFrameLayouts or AddFrameLayoutsForUnity; the loaded flag is
     * not checked.
     */
    public void ShowTemplateAd(){
        mUmengSdk.OnEvent("TemplateAd", "ShowTemplateAd");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Needed because HideTemplateAd leaves the container GONE, and with
                // AddFrameLayouts HideBannerAd does the same to this shared container.
                mTemplateContainer.setVisibility(View.VISIBLE);
                // A new TemplateAdInteractionListener is created for each show, so each showing
                // reports its own callbacks.
                templateAd.show(mTemplateContainer, new TemplateAdInteractionListener());
            }
        });
    }

    public void HideTemplateAd(){
        mUmengSdk.OnEvent("TemplateAd", "HideTemplateAd");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only hides the view; the ad stays attached and is not reloaded.
                mTemplateContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reports every banner callback as a toast and an event; a dismissal only records the event
     * and does not hide the container or reload.
     */
    public class BannerInteractionListener implements BannerAd.BannerInteractionListener {
        @Override
        public void onAdClick() {
            showToast("Banner_onAdClick");
            mUmengSdk.OnEvent("BannerAd", "onAdClick");
        }

        @Override
        public void onAdShow() {
            showToast("Banner_onAdShow");
            mUmengSdk.OnEvent("BannerAd", "onAdShow");
        }

        @Override
        public void onAdDismiss() {
            showToast("Banner_onAdDismiss");
            mUmengSdk.OnEvent("BannerAd", "onAdDismiss");
        }

        @Override
        public void onRenderSuccess() {
            showToast("Banner_onRenderSuccess");
            mUmengSdk.OnEvent("BannerAd", "onRenderSuccess");
        }

        @Override
        public void onRenderFail(int code, String message) {
            showToast("Banner_onRenderFail_" + code + "_errorMsg_" + message);
            mUmengSdk.OnEvent("BannerAd", "onRenderFail");
        }
    }

    /**
     * Turns one rewarded viewing into at most one message to SendMessageToUnity: OnReward when the
     * SDK grants the reward, and OnRewardError on a show failure or on a dismissal after a pause
     * with no later reward.
     */
    public class RewardVideoInteractionListener implements com.miui.zeus.mimo.sdk.RewardVideoAd.RewardVideoInteractionListener {
        // Set by a pause and cleared by the reward, so that only a paused viewing that closes
        // unrewarded is reported as an error.
        boolean isVideoPaused = false;

        @Override
        public void onAdPresent() {
            showToast("RewardVideo_onAdPresent");
            mUmengSdk.OnEvent("RewardVideoAd", "onAdPresent");
        }

        @Override
        public void onAdClick() {
            showToast("RewardVideo_onAdClick");
            mUmengSdk.OnEvent("RewardVideoAd", "onAdClick");
        }

        @Override
        public void onAdDismissed() {
            showToast("RewardVideo_onAdDismissed");
            // The next ad starts loading before the outcome is reported, so IsRewardVideoLoaded
            // turns false at once.
            LoadRewardVideoAd(rewardVideoAdID);
            // Trace: pause, resume, reward, dismiss sends OnReward only; pause, dismiss sends
            // OnRewardError; dismissing without any pause or reward sends nothing.
            if (isVideoPaused) {
                SendMessageToUnity.SendOnAdRewardMessage("OnRewardError");
            }
            mUmengSdk.OnEvent("RewardVideoAd", "onAdDismissed");
        }

        /**
         * Reports the error at once, whether or not isVideoPaused is set, and does not reload the
         * ad.
         */
        @Override
        public void onAdFailed(String message) {
            showToast("RewardVideo_onAdFailed_" + message);
            // Unity receives the same "OnRewardError" message for a show failure as for a paused
            // viewing that closes without a reward.
            SendMessageToUnity.SendOnAdRewardMessage("OnRewardError");
            mUmengSdk.OnEvent("RewardVideoAd", "onAdFailed");
        }

        @Override
        public void onVideoStart() {
            showToast("RewardVideo_onVideoStart");
            mUmengSdk.OnEvent("RewardVideoAd", "onVideoStart");
        }

        @Override
        public void onVideoPause() {
            showToast("RewardVideo_onVideoPause");
            // Playback may resume, so the error waits for onAdDismissed.
            isVideoPaused = true;
            mUmengSdk.OnEvent("RewardVideoAd", "onVideoPause");
        }

        @Override
        public void onVideoComplete() {
            showToast("RewardVideo_onVideoComplete");
            mUmengSdk.OnEvent("RewardVideoAd", "onVideoComplete");
        }

        @Override
        public void onPicAdEnd() {
            showToast("RewardVideo_onPicAdEnd");
            mUmengSdk.OnEvent("RewardVideoAd", "onPicAdEnd");
        }

        /**
         * The reward can follow a pause, so clearing the flag here stops the later dismissal from
         * also sending an error.
         */
        @Override
        public void onReward() {
            showToast("RewardVideo_onReward");
            isVideoPaused = false;
            // Sent before onAdDismissed, so Unity sees OnReward first and, because the flag is now
            // false, no error afterwards.
            SendMessageToUnity.SendOnAdRewardMessage("OnReward");
            mUmengSdk.OnEvent("RewardVideoAd", "onReward");
        }
    }

}
