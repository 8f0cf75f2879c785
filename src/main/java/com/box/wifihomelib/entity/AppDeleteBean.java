/*
 * One installed app in the uninstall list. The display fields are fixed at construction, and only
 * selected changes; the uninstall button reads it.
 */
package com.box.wifihomelib.entity;

import android.graphics.drawable.Drawable;

/**
 * 可卸载的应用
 */
public class AppDeleteBean {
    public final String appName;
    public final String packageName;
    public final long size;
    public final Drawable icon;
    public boolean selected;

    public AppDeleteBean(String appName, String packageName, long size, Drawable icon) {
        this.appName = appName;
        this.packageName = packageName;
        this.size = size;
        this.icon = icon;
    }
}
