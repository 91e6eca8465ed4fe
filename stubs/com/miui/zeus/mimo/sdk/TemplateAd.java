// Stand-in for Xiaomi's MiMo template ad (not served); see StubAd.
package com.miui.zeus.mimo.sdk;

import android.view.ViewGroup;

public class TemplateAd extends StubAd {
    public interface TemplateAdLoadListener {
        void onAdLoaded();

        void onAdLoadFailed(int code, String message);
    }

    public interface TemplateAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdDismissed();

        void onAdRenderFailed(int code, String message);
    }

    public TemplateAd() {
        super(0xFF2E7D32);
    }

    public void load(String id, TemplateAdLoadListener listener) {
        load(id, listener::onAdLoadFailed, listener::onAdLoaded);
    }

    public void show(ViewGroup container, TemplateAdInteractionListener listener) {
        if (take(listener::onAdRenderFailed)) {
            fill(container, listener::onAdClick);
            listener.onAdShow();
        }
    }
}
