/*
 * Runs one Robolectric test from main and exits with 0 when it passed, 1 otherwise. The test reads
 * commands until input ends, calls each by reflection, drains the main looper so posted SDK
 * answers arrive, then calls report. report sets lastAd and lastDialog, which click and close act
 * on, and uses toastsSeen and requestSeen so that no toast or permission request is printed twice.
 */
package com.lc.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plays Unity's part under Robolectric: an Activity whose content is a FrameLayout, and one XiaomiSdk
 * called by name from standard input, a command a line ("LoadBannerAd 1234"). "click" clicks the ad
 * shown last, "close" closes the ad dialog shown last. After each command it prints what changed.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(UnityHostExample.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private Activity activity;
    private FrameLayout root;
    private final XiaomiSdk sdk = new XiaomiSdk();
    private final Set<View> shownAds = new HashSet<>();
    private View lastAd;
    private Dialog lastDialog;
    private int toastsSeen;
    private PermissionsRequest requestSeen;

    @Test
    public void run() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new FrameLayout(activity);
        activity.setContentView(root);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            // Only the first word is split off, so "LoadBannerAd my id" passes "my id"; a blank
            // line gives an empty first word and is skipped.
            String[] words = line.trim().split("\\s+", 2);
            if (words[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + line.trim());
            try {
                run(words[0], words.length > 1 ? words[1] : "");
            } catch (Exception e) {
                // invoke wraps what the SDK throws in an InvocationTargetException, so its cause
                // is printed; a click or close before any ad or dialog was seen also fails here,
                // on a null field, and the loop goes on.
                System.out.println("failed: " + (e.getCause() != null ? e.getCause() : e));
            }
            // Load answers and reward callbacks are posted to the main thread, so they run here,
            // before report looks.
            shadowOf(Looper.getMainLooper()).idle();
            report();
        }
    }

    private void run(String name, String word) throws Exception {
        if (name.equals("click")) {
            lastAd.performClick();
            return;
        }
        if (name.equals("close")) {
            lastDialog.dismiss();
            return;
        }
        Method method = Arrays.stream(XiaomiSdk.class.getMethods())
                .filter(m -> m.getName().equals(name)).findFirst().orElse(null);
        if (method == null) {
            System.out.println("XiaomiSdk has no method " + name);
            return;
        }
        Class<?>[] types = method.getParameterTypes();
        Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            // Fills by type: Context gets the activity, ViewGroup the root, boolean the word
            // through Boolean.valueOf, so "EnableTest false" passes false, and anything else the
            // word itself; a parameter of another type such as int makes invoke throw.
            values[i] = Context.class.isAssignableFrom(types[i]) ? activity
                    : ViewGroup.class.isAssignableFrom(types[i]) ? root
                    : types[i] == boolean.class ? Boolean.valueOf(word) : word;
        }
        Object value = method.invoke(sdk, values);
        if (method.getReturnType() != void.class) {
            System.out.println("returned " + value);
        }
    }

    private void report() {
        List<Toast> toasts = shadowOf(activity.getApplication()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            System.out.println("toast: " + ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsSeen)), "text"));
        }
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The shadow keeps returning its last request, so only a request object not yet printed is
        // shown.
        if (request != null && request != requestSeen) {
            requestSeen = request;
            System.out.println("permissions requested with code " + request.requestCode + ": "
                    + String.join(", ", request.requestedPermissions));
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog != lastDialog) {
            lastDialog = dialog;
            // A dialog's setContentView view is the first child of its android.R.id.content frame,
            // so this is the ad the next click hits.
            lastAd = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
            System.out.println("dialog shows: " + describe(lastAd));
        }
        for (int i = 0; i < root.getChildCount(); i++) {
            ViewGroup container = (ViewGroup) root.getChildAt(i);
            View ad = container.getChildAt(0);
            // Each ad view counts once; the dialog is checked first, so an ad newly put in a
            // container by the same command wins lastAd.
            if (ad != null && shownAds.add(ad)) {
                lastAd = ad;
            }
            System.out.println("container " + i + ": " + (container.getVisibility() == View.VISIBLE ? "visible" : "gone")
                    + ", holds " + (ad == null ? "nothing" : describe(ad)));
        }
    }

    private static String describe(View view) {
        return view instanceof TextView ? "\"" + ((TextView) view).getText() + "\"" : view.getClass().getSimpleName();
    }
}
