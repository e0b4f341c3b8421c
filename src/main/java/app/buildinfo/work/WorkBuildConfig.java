/*
 * Compile-time constants that describe a release, non-debug build of a library package.
 */
package app.buildinfo.work;

public final class WorkBuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "org.koin.androidx.workmanager";
    public static final String BUILD_TYPE = "release";
}
