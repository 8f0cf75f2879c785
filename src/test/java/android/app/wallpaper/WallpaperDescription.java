package android.app.wallpaper;

/**
 * Test-only stand-in: Robolectric 4.18.1's wallpaper shadow names this Android 16 class, which
 * SDK 35 lacks, so WallpaperManager cannot load under sdk=35 without it.
 */
public final class WallpaperDescription {
}
