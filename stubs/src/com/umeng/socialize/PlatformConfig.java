/*
 * Stand-in for the share SDK's platform keys, which no registry serves: the share stand-in sends
 * through the system, so the keys are only logged.
 */
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String id, String secret) {
        android.util.Log.d("PlatformConfig", "setWeixin " + id);
    }
}
