// Stand-in for Umeng's analytics: records the session's key and channel.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static String appKey, channel;

    /**
     * Only records in this stub, while Umeng starts a tracked session.
     */
    public static void onResume(Context context, String appKey, String channel) {
        MobclickAgent.appKey = appKey;
        MobclickAgent.channel = channel;
    }
}
