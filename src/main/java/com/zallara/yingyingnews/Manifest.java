/*
 * Exposes the app's single custom permission name as a string constant.
 */
package com.zallara.yingyingnews;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.zallara.yingyingnews.permission.MIPUSH_RECEIVE";
  }
}
