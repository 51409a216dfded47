package android.app.wallpaper;

/**
 * Test-side mend of a Robolectric 4.18.1 fault: its WallpaperManager shadow names this SDK 36
 * class, so the first WallpaperManager call on SDK 35 fails with NoClassDefFoundError unless a
 * class of this name is on the class path. Empty on purpose.
 */
public class WallpaperDescription {
}
