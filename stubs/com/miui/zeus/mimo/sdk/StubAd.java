// Stand-in for Xiaomi's MiMo ad service, which is not served: what the four ad stand-ins share.
// A load answers on the main thread after the call returns, as a network answer would; a shown ad is
// used up; a shown ad is a solid block with the word "Ad" that reports clicks.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

abstract class StubAd {
    static final int ERROR_EMPTY_ID = 1;
    static final int ERROR_NOT_LOADED = 2;

    interface Failure {
        void on(int code, String message);
    }

    private final int colour;
    private boolean loaded;

    StubAd(int colour) {
        this.colour = colour;
    }

    static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    void load(final String id, final Failure failed, final Runnable succeeded) {
        later(() -> {
            if (id == null || id.isEmpty()) {
                failed.on(ERROR_EMPTY_ID, "the ad id is empty");
                return;
            }
            loaded = true;
            succeeded.run();
        });
    }

    /** Uses up the loaded ad; when none is loaded, tells failed and returns false. */
    boolean take(Failure failed) {
        if (!loaded) {
            failed.on(ERROR_NOT_LOADED, "no ad is loaded");
            return false;
        }
        loaded = false;
        return true;
    }

    View view(Context context, final Runnable clicked) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextSize(32);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(colour);
        view.setMinimumWidth(300);
        view.setMinimumHeight(200);
        view.setOnClickListener(v -> clicked.run());
        return view;
    }

    /** Puts the ad into the container in place of what it held. */
    void fill(ViewGroup container, Runnable clicked) {
        container.removeAllViews();
        container.addView(view(container.getContext(), clicked),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** Opens a dialog holding the ad; dismissing it tells closed. */
    void dialog(Activity activity, Runnable clicked, final Runnable closed) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view(activity, clicked));
        dialog.setOnDismissListener(d -> closed.run());
        dialog.show();
    }
}
