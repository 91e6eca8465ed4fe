// Stand-in for Xiaomi's MiMo reward video ad (not served); see StubAd. The "video" is complete, and
// the reward granted, on the main thread right after the show.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

public class RewardVideoAd extends StubAd {
    public interface RewardVideoLoadListener {
        void onAdRequestSuccess();

        void onAdLoadSuccess();

        void onAdLoadFailed(int code, String message);
    }

    public interface RewardVideoInteractionListener {
        void onAdPresent();

        void onAdClick();

        void onAdDismissed();

        void onAdFailed(String message);

        void onVideoStart();

        void onVideoPause();

        void onVideoComplete();

        void onPicAdEnd();

        void onReward();
    }

    public RewardVideoAd() {
        super(0xFF6A1B9A);
    }

    public void loadAd(String id, final RewardVideoLoadListener listener) {
        load(id, listener::onAdLoadFailed, () -> {
            listener.onAdRequestSuccess();
            listener.onAdLoadSuccess();
        });
    }

    public void showAd(Activity activity, final RewardVideoInteractionListener listener) {
        if (take((code, message) -> listener.onAdFailed(message))) {
            dialog(activity, listener::onAdClick, listener::onAdDismissed);
            listener.onAdPresent();
            listener.onVideoStart();
            later(() -> {
                listener.onVideoComplete();
                listener.onReward();
            });
        }
    }
}
