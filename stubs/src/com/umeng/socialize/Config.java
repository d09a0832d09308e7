/*
 * Stand-in for the share SDK's settings, which no registry serves: plain fields the app sets.
 */
package com.umeng.socialize;

import android.app.Dialog;

public class Config {
    public static Dialog dialog;
    public static boolean IsToastTip = true;
}
