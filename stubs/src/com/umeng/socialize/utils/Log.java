/*
 * Stand-in for the share SDK's log switch, which no registry serves.
 */
package com.umeng.socialize.utils;

public class Log {
    public static boolean LOG = true;
}
