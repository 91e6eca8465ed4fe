// Stand-in for Xiaomi's MiMo interstitial ad (not served); see StubAd.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

public class InterstitialAd extends StubAd {
    public interface InterstitialAdLoadListener {
        void onAdLoadSuccess();

        void onAdLoadFailed(int code, String message);
    }

    public interface InterstitialAdInteractionListener {
        void onAdClick();

        void onAdShow();

        void onAdClosed();

        void onRenderFail(int code, String message);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoEnd();
    }

    public InterstitialAd() {
        super(0xFFBF360C);
    }

    public void loadAd(String id, InterstitialAdLoadListener listener) {
        load(id, listener::onAdLoadFailed, listener::onAdLoadSuccess);
    }

    public void show(Activity activity, InterstitialAdInteractionListener listener) {
        if (take(listener::onRenderFail)) {
            dialog(activity, listener::onAdClick, listener::onAdClosed);
            listener.onAdShow();
        }
    }
}
