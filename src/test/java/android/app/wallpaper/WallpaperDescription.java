package android.app.wallpaper;

/**
 * Stands in for the class of a newer compile SDK that Robolectric 4.18.1's ShadowWallpaperManager
 * refers to and SDK 35 lacks.
 */
public final class WallpaperDescription {
}
