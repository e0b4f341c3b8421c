/*
 * Compile-time constants that describe a release, non-debug build of a library package.
 */
package app.buildinfo.player;

public final class PlayerBuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.google.android.exoplayer2.core";
    public static final String BUILD_TYPE = "release";
}
