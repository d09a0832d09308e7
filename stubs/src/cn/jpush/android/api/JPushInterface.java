/*
 * Stand-in for the push SDK, which no registry serves: init is logged and no push service runs.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    public static void init(Context context) {
        Log.d("JPushInterface", "init " + context.getPackageName());
    }
}
