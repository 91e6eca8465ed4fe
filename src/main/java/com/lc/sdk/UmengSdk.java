package com.lc.sdk;

import com.umeng.analytics.MobclickAgent;

/** Reports each ad step to Umeng analytics, in the context of XiaomiSdk.mActivity. */
public class UmengSdk {
    public void OnEvent(String eventId, String label){
        // Reads XiaomiSdk.mActivity, which is set by OnCreate, so OnCreate must come first.
        MobclickAgent.onEvent(XiaomiSdk.mActivity, eventId, label);
    }
}
