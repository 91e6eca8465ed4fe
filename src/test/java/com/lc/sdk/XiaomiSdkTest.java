package com.lc.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Point;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Each job of the plug-in, driven as Unity drives it: OnCreate, the containers, then the ad calls. */
@RunWith(RobolectricTestRunner.class)
public class XiaomiSdkTest {
    private Activity activity;
    private FrameLayout root;
    private XiaomiSdk sdk;

    @Before
    public void setUp() {
        activity = newActivity();
        XiaomiSdk.OnCreate(activity);
        XiaomiSdk.AddFrameLayoutsForUnity(activity, root);
        sdk = new XiaomiSdk();
    }

    private Activity newActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Replaces the shared root on each call, so after newActivity the container helper reads
        // the newest activity's layout.
        root = new FrameLayout(activity);
        activity.setContentView(root);
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private FrameLayout container(int index) {
        return (FrameLayout) root.getChildAt(index);
    }

    @Test
    public void onCreateRequestsAllThreePermissionsWithCodeZeroUnlessAllAreGranted() {
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request made by OnCreate in setUp: code 0 and the three permissions in this order.
        assertEquals(0, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET}, request.requestedPermissions);

        Activity oneMissing = newActivity();
        shadowOf(oneMissing.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET);
        XiaomiSdk.OnCreate(oneMissing);
        // With two of three granted, OnCreate still asks for all three, not just the missing one.
        assertEquals(3, shadowOf(oneMissing).getLastRequestedPermission().requestedPermissions.length);

        Activity allGranted = newActivity();
        shadowOf(allGranted.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET);
        XiaomiSdk.OnCreate(allGranted);
        // With all granted no request is made, yet mActivity is still set to the new activity.
        assertNull(shadowOf(allGranted).getLastRequestedPermission());
        assertSame(allGranted, XiaomiSdk.mActivity);
    }

    @Test
    public void addFrameLayoutsSharesOneCentredContainerWhileForUnityGivesEachItsOwn() {
        root = new FrameLayout(activity);
        // The sdk from setUp acts on containers added after it was made, here a fresh root's
        // single container.
        XiaomiSdk.AddFrameLayouts(activity, root);
        assertEquals(1, root.getChildCount());
        Point window = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(window);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container(0).getLayoutParams();
        // The cast truncates: a 1001 by 2001 window gives (int) 600.6 = 600 wide and (int) 1600.8
        // = 1600 high.
        assertEquals((int) (window.x * 0.6f), params.width);
        assertEquals((int) (window.y * 0.8f), params.height);
        assertEquals(Gravity.CENTER_HORIZONTAL, params.gravity);
        sdk.ShowBannerAd();
        // With one shared container, hiding the template also hides the banner just shown.
        sdk.HideTemplateAd();
        assertEquals(View.GONE, container(0).getVisibility());

        root = new FrameLayout(activity);
        XiaomiSdk.AddFrameLayoutsForUnity(activity, root);
        assertEquals(2, root.getChildCount());
        sdk.ShowBannerAd();
        sdk.HideTemplateAd();
        assertEquals(View.GONE, container(0).getVisibility());
        // Here the template container alone is hidden; the banner container stays visible though
        // no banner was loaded.
        assertEquals(View.VISIBLE, container(1).getVisibility());
    }

    @Test
    public void enableTestFalseStopsTheToasts() {
        sdk.LoadBannerAd("b");
        idle();
        assertTrue(ShadowToast.showedToast("onBannerAdLoadSuccess"));

        ShadowToast.reset();
        sdk.EnableTest(false);
        sdk.LoadBannerAd("b");
        idle();
        // reset clears the recorded toasts, so zero means the second load's success toast was
        // never shown.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void bannerLoadsShowsIntoItsContainerAndHides() {
        sdk.LoadBannerAd("b");
        // The stub answers only when the looper runs, so the flag is still false right after the
        // call.
        assertFalse(sdk.IsBannerLoaded());
        idle();
        assertTrue(sdk.IsBannerLoaded());

        FrameLayout banner = container(1);
        // Hiding first shows that ShowBannerAd makes the container visible again; the ad goes in
        // as its only child.
        sdk.HideBannerAd();
        sdk.ShowBannerAd();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());
        banner.getChildAt(0).performClick();
        assertTrue(ShadowToast.showedToast("Banner_onAdClick"));
        sdk.HideBannerAd();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void bannerLoadFailureLeavesItUnloadedAndToastsCodeAndMessage() {
        sdk.LoadBannerAd("");
        idle();
        assertFalse(sdk.IsBannerLoaded());
        // An empty id makes the stub fail with code 1 and "the ad id is empty", giving
        // "Banner_onAdLoadFailed_1_errorMsg_the ad id is empty"; the pattern allows any integer
        // code.
        assertTrue(ShadowToast.getTextOfLatestToast().matches("Banner_onAdLoadFailed_-?\\d+_errorMsg_.+"));
    }

    @Test
    public void interstitialsLoadOnTheirOwnFlagsAndReloadTheSameIdWhenClosed() {
        sdk.LoadInterstitialAdPic("p");
        idle();
        assertTrue(sdk.IsInterstitialAdPic());
        // Each kind keeps its own loaded flag.
        assertFalse(sdk.IsInterstitialAdVideo());
        sdk.LoadInterstitialAdVideo("v");
        idle();
        assertTrue(sdk.IsInterstitialAdVideo());

        sdk.ShowInterstitialAdPic();
        assertTrue(ShadowToast.showedToast("InterstitialAdPic_onAdShow"));
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertTrue(ShadowToast.showedToast("InterstitialAdPic_onAdClosed"));
        // Showing used up the loaded ad, so the flag is true again only because closing started a
        // new load, whose success toast is the latest; both kinds toast the same load text.
        assertEquals("Interstitial_onAdLoadSuccess", ShadowToast.getTextOfLatestToast());
        assertTrue(sdk.IsInterstitialAdPic());

        ShadowToast.reset();
        sdk.ShowInterstitialAdVideo();
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertTrue(ShadowToast.showedToast("InterstitialAdVideo_onAdClosed"));
        assertEquals("Interstitial_onAdLoadSuccess", ShadowToast.getTextOfLatestToast());
        assertTrue(sdk.IsInterstitialAdVideo());
    }

    @Test
    public void rewardVideoSendsOnRewardToUnityAndOnRewardErrorWhenNothingIsLoaded() {
        ByteArrayOutputStream unity = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(unity, true));
        try {
            sdk.ShowRewardVideoAd();
            assertTrue(unity.toString().contains("OnRewardError"));
            unity.reset();

            sdk.LoadRewardVideoAd("r");
            idle();
            assertTrue(sdk.IsRewardVideoLoaded());
            sdk.ShowRewardVideoAd();
            idle();
            // "OnReward" is also inside "OnRewardError", so the error's absence is checked first.
            assertFalse(unity.toString().contains("OnRewardError"));
            assertTrue(unity.toString().contains("OnReward"));

            // Fresh listeners are called directly: a dismissal after a pause gives OnRewardError
            // unless onReward came in between.
            XiaomiSdk.RewardVideoInteractionListener resumed = sdk.new RewardVideoInteractionListener();
            resumed.onVideoPause();
            resumed.onReward();
            resumed.onAdDismissed();
            assertFalse(unity.toString().contains("OnRewardError"));
            XiaomiSdk.RewardVideoInteractionListener abandoned = sdk.new RewardVideoInteractionListener();
            abandoned.onVideoPause();
            abandoned.onAdDismissed();
            assertTrue(unity.toString().contains("OnRewardError"));
        } finally {
            System.setOut(out);
        }
        ShadowToast.reset();
        // Dismisses the reward dialog from the show above; the dismissal starts a reload, whose
        // success toast is the latest after idle.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals("RewardVideo_onAdLoadSuccess", ShadowToast.getTextOfLatestToast());
        assertTrue(sdk.IsRewardVideoLoaded());
    }

    @Test
    public void templateShowsIntoItsContainerOnlyAfterALoad() {
        sdk.ShowTemplateAd();
        // With nothing loaded the stub's take reports a render failure and leaves the container
        // empty.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("TemplateAd_onAdRenderFailed_"));
        FrameLayout template = container(0);
        assertEquals(0, template.getChildCount());

        sdk.LoadTemplateAd("t");
        idle();
        assertTrue(sdk.IsTemplateLoaded());
        sdk.HideTemplateAd();
        sdk.ShowTemplateAd();
        assertEquals(View.VISIBLE, template.getVisibility());
        assertEquals(1, template.getChildCount());
        sdk.HideTemplateAd();
        assertEquals(View.GONE, template.getVisibility());
    }
}
