// Stand-in for Xiaomi's MiMo banner ad (not served); see StubAd.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.view.ViewGroup;

public class BannerAd extends StubAd {
    public interface BannerLoadListener {
        void onBannerAdLoadSuccess();

        void onAdLoadFailed(int code, String message);
    }

    public interface BannerInteractionListener {
        void onAdClick();

        void onAdShow();

        void onAdDismiss();

        void onRenderSuccess();

        void onRenderFail(int code, String message);
    }

    public BannerAd() {
        super(0xFF1565C0);
    }

    public void loadAd(String id, BannerLoadListener listener) {
        load(id, listener::onAdLoadFailed, listener::onBannerAdLoadSuccess);
    }

    public void showAd(Activity activity, ViewGroup container, BannerInteractionListener listener) {
        if (take(listener::onRenderFail)) {
            fill(container, listener::onAdClick);
            listener.onAdShow();
            listener.onRenderSuccess();
        }
    }
}
