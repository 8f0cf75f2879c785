/*
 * Reports whether a live wallpaper is active by checking for a non-null WallpaperInfo. It also
 * sets a static wallpaper from a 64 by 64 bitmap filled with one colour. Failures while setting
 * are printed and swallowed, so callers get no signal.
 */
package lib.common.wallpaper.helper;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * 壁纸：是否已设置动态壁纸；设置一张纯色壁纸
 */
public class WallPaperHelper {
    public static boolean isWallPaperSet(Context context) {
        return WallpaperManager.getInstance(context).getWallpaperInfo() != null;
    }

    public static void setWallPaper(Context context) {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(0x1E, 0x88, 0xE5));
        try {
            WallpaperManager.getInstance(context).setBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
