/* Stand-in for Umeng's analytics SDK: the served AAR fails bytecode verification under Robolectric.
   An analytics service is not rebuilt here: the init is only logged. */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "init " + appKey + ", channel " + channel);
    }
}
