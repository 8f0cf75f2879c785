/*
 * Walks folders recursively to collect CleanFileInfo entries, optionally filtered by name suffix,
 * and sums their sizes into readable text. It also opens a file in another app through a
 * FileProvider content URI. getFileList merges the results of two chat folders.
 */
package com.app.wifi.util;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.format.Formatter;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.box.wifihomelib.entity.CleanFileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天、短视频应用的文件，以及用其他应用打开文件
 */
public class FileIntentUtils {
    public static final String WECHAT_DIR = "Android/data/com.tencent.mm/MicroMsg";
    public static final String QQ_DIR = "Android/data/com.tencent.mobileqq/Tencent";

    /**
     * 聊天应用的文件夹：1 微信，2 QQ
     */
    public static File chatFolder(int cleanType) {
        // Any type other than 1 resolves to QQ_DIR.
        return new File(Environment.getExternalStorageDirectory(), cleanType == 1 ? WECHAT_DIR : QQ_DIR);
    }

    /**
     * 微信和QQ收到的文件
     */
    public static List<CleanFileInfo> getFileList(Context context) {
        // findFiles returns a new ArrayList, so the second folder's files can be appended; a
        // missing folder adds nothing.
        List<CleanFileInfo> files = findFiles(chatFolder(1), null);
        files.addAll(findFiles(chatFolder(2), null));
        return files;
    }

    /**
     * 文件夹下的文件（含子文件夹）；suffix不为null时只要该后缀
     */
    public static List<CleanFileInfo> findFiles(File dir, String suffix) {
        List<CleanFileInfo> found = new ArrayList<>();
        File[] children = dir.listFiles();
        // listFiles is null for a missing, unreadable or non-directory path, so that branch ends
        // with an empty list.
        if (children == null) return found;
        for (File child : children) {
            if (child.isDirectory()) {
                found.addAll(findFiles(child, suffix));
            } else if (suffix == null || child.getName().toLowerCase().endsWith(suffix)) {
                found.add(new CleanFileInfo(child));
            }
        }
        return found;
    }

    /**
     * 文件总大小，可读的文本
     */
    public static String formatSize(Context context, List<CleanFileInfo> files) {
        long total = 0;
        for (CleanFileInfo file : files) {
            // Adds the size field of each entry; an empty list formats a total of 0.
            total += file.size;
        }
        return Formatter.formatFileSize(context, total);
    }

    /**
     * 经FileProvider（authority为包名+suffix）用其他应用查看文件，类型按扩展名
     */
    public static void startActivity(FragmentActivity activity, String path, String suffix) {
        File file = new File(path);
        String name = file.getName();
        // The extension is the text after the last dot. With no dot, lastIndexOf gives -1, so the
        // whole name is looked up.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + suffix, file), type == null ? "*/*" : type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
