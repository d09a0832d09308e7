/*
 * Names the JPush message permission string for this app's package.
 */
package com.milalio.jiekuanwang.jisuban;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.milalio.jiekuanwang.jisuban.permission.JPUSH_MESSAGE";
  }
}
