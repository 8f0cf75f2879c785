/*
 * One home-page entry with a fixed key and title resource and a value text that can be changed
 * later.
 */
package com.box.wifihomelib.entity;

/**
 * 首页入口：key、标题、显示的数值
 */
public class MainEntryBean {
    public final String key;
    public final int titleRes;
    public String value;

    public MainEntryBean(String key, int titleRes) {
        this.key = key;
        this.titleRes = titleRes;
    }
}
