/*
 * A scanned file whose path, size and modified time are read once at construction and are not
 * refreshed later.
 */
package com.box.wifihomelib.entity;

import java.io.File;

/**
 * 可清理的文件
 */
public class CleanFileInfo {
    public final String path;
    public final long size;
    public final long time;
    public boolean selected;

    public CleanFileInfo(File file) {
        path = file.getPath();
        size = file.length();
        time = file.lastModified();
    }

    public String filepath() {
        return path;
    }
}
