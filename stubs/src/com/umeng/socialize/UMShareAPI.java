/*
 * Stand-in for the share SDK's UMShareAPI, which no registry serves: results of a share come back
 * through the system, so onActivityResult only logs them.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static UMShareAPI instance;

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        android.util.Log.d("UMShareAPI", "onActivityResult " + requestCode + " " + resultCode);
    }
}
