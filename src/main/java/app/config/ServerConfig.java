/*
 * Builds two fixed AppResources objects once, when the class is initialized, and hands them out
 * through static getters; nothing is created per call. Each object bundles a storage endpoint, a
 * bucket name, a series of help, support, share and download addresses, a server base address, a
 * client id string and a list of image addresses, all passed by position. Only the endpoint and
 * the server base can change without editing code, through the system properties
 * itime.oss.endpoint and itime.server, and only if they are set before the class is first used.
 * getDefaultConfig and getMainlandConfig return the same object.
 */
package app.config;

import kotlin.collections.CollectionsKt;

import androidx.annotation.NonNull;

/**
 * Holds no instance state: every member is static and both config fields are final, so all callers
 * see the same two objects for as long as the class stays loaded.
 */
public final class ServerConfig {
    /**
     * The arguments are positional, so their order must match the AppResources constructor, and
     * two swapped strings would still compile. System.getProperty falls back to its second
     * argument when a property is unset, which gives the beijing-named endpoint and the
     * app.example server. One share address has two %s placeholders and the next has one, so code
     * filling them must supply that many values. The 48 image entries skip 8, 111, 115, 120 and
     * 121, so a list index is not the file number: index 7 holds 9.jpg.
     */
    @NonNull
    private static final AppResources mainlandConfig =
            new AppResources(System.getProperty("itime.oss.endpoint", "oss-cn-beijing.aliyuncs.com"),
                    "app-bucket",
                    "https://app.example/help/license/android",
                    "https://app.example/help/privacy",
                    "https://app.example/help/agreement",
                    "http://form.mikecrm.com/XXXXXX",
                    "https://support.qq.com/products/000000",
                    "https://v.douyin.com/XXXXXXX/",
                    "https://v.douyin.com/YYYYYYY/",
                    "https://support.qq.com/products/000000/faqs/00000",
                    "https://a.app.qq.com/o/simple.jsp?pkgname=com.example.app",
                    "http://app-bucket.oss.example/public/screenshot.webp",
                    "https://static.app.example/images/live.jpg",
                    System.getProperty("itime.server", "https://app.example"),
                    "https://app.example/api/v1/moments/share/web",
                    "https://app.example/help/share/%s?type=%s",
                    "https://app.example/help/share/templates/%s",
                        "YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com",
                    CollectionsKt.listOf(
                            "https://app.example/images/1.jpg",
                            "https://app.example/images/2.jpg",
                            "https://app.example/images/3.jpg",
                            "https://app.example/images/4.jpg",
                            "https://app.example/images/5.jpg",
                            "https://app.example/images/6.jpg",
                            "https://app.example/images/7.jpg",
                            "https://app.example/images/9.jpg",
                            "https://app.example/images/10.jpg",
                            "https://app.example/images/11.jpg",
                            "https://app.example/images/12.jpg",
                            "https://app.example/images/13.jpg",
                            "https://app.example/images/100.jpg",
                            "https://app.example/images/101.jpg",
                            "https://app.example/images/102.jpg",
                            "https://app.example/images/103.jpg",
                            "https://app.example/images/104.jpg",
                            "https://app.example/images/105.jpg",
                            "https://app.example/images/106.jpg",
                            "https://app.example/images/107.jpg",
                            "https://app.example/images/108.jpg",
                            "https://app.example/images/109.jpg",
                            "https://app.example/images/110.jpg",
                            "https://app.example/images/112.jpg",
                            "https://app.example/images/113.jpg",
                            "https://app.example/images/114.jpg",
                            "https://app.example/images/116.jpg",
                            "https://app.example/images/117.jpg",
                            "https://app.example/images/118.jpg",
                            "https://app.example/images/119.jpg",
                            "https://app.example/images/122.jpg",
                            "https://app.example/images/123.jpg",
                            "https://app.example/images/124.jpg",
                            "https://app.example/images/125.jpg",
                            "https://app.example/images/126.jpg",
                            "https://app.example/images/bamboo.jpg",
                            "https://app.example/images/birthday_cake.jpg",
                            "https://app.example/images/cherry.jpg",
                            "https://app.example/images/christmas.jpg",
                            "https://app.example/images/gaokao.jpg",
                            "https://app.example/images/labour_day.jpg",
                            "https://app.example/images/live.jpg",
                            "https://app.example/images/lunar.jpg",
                            "https://app.example/images/lunar_year_bak.jpg",
                            "https://app.example/images/new_year.jpg",
                            "https://app.example/images/qixi.jpg",
                            "https://app.example/images/teacher.jpg",
                            "https://app.example/images/thank_you.jpg"
                    ));
    /**
     * Uses the same argument order as mainlandConfig. It differs in the endpoint fallback (the
     * hongkong-named host), the bucket app-bucket-hk, the privacy address with global=true, the
     * server fallback global.app.example and the host of every image address. Both configs read
     * the same two property names, so setting itime.oss.endpoint or itime.server gives both
     * objects the same value and removes that difference. The image list keeps the same 48 file
     * names in the same order, so one index picks the same picture in either list.
     */
    @NonNull
    private static final AppResources hongKongConfig =
            new AppResources(System.getProperty("itime.oss.endpoint", "oss-cn-hongkong.aliyuncs.com"),
                    "app-bucket-hk",
                    "https://app.example/help/license/android",
                    "https://app.example/help/privacy?global=true",
                    "https://app.example/help/agreement",
                    "http://form.mikecrm.com/XXXXXX",
                    "https://support.qq.com/products/000000",
                    "https://v.douyin.com/XXXXXXX/",
                    "https://v.douyin.com/YYYYYYY/",
                    "https://support.qq.com/products/000000/faqs/00000",
                    "https://a.app.qq.com/o/simple.jsp?pkgname=com.example.app",
                    "http://app-bucket.oss.example/public/screenshot.webp",
                    "https://static.app.example/images/live.jpg",
                    System.getProperty("itime.server", "https://global.app.example"),
                    "https://app.example/api/v1/moments/share/web",
                    "https://app.example/help/share/%s?type=%s",
                    "https://app.example/help/share/templates/%s",
                    "YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com",
                    CollectionsKt.listOf(
                            "https://global.app.example/images/1.jpg",
                            "https://global.app.example/images/2.jpg",
                            "https://global.app.example/images/3.jpg",
                            "https://global.app.example/images/4.jpg",
                            "https://global.app.example/images/5.jpg",
                            "https://global.app.example/images/6.jpg",
                            "https://global.app.example/images/7.jpg",
                            "https://global.app.example/images/9.jpg",
                            "https://global.app.example/images/10.jpg",
                            "https://global.app.example/images/11.jpg",
                            "https://global.app.example/images/12.jpg",
                            "https://global.app.example/images/13.jpg",
                            "https://global.app.example/images/100.jpg",
                            "https://global.app.example/images/101.jpg",
                            "https://global.app.example/images/102.jpg",
                            "https://global.app.example/images/103.jpg",
                            "https://global.app.example/images/104.jpg",
                            "https://global.app.example/images/105.jpg",
                            "https://global.app.example/images/106.jpg",
                            "https://global.app.example/images/107.jpg",
                            "https://global.app.example/images/108.jpg",
                            "https://global.app.example/images/109.jpg",
                            "https://global.app.example/images/110.jpg",
                            "https://global.app.example/images/112.jpg",
                            "https://global.app.example/images/113.jpg",
                            "https://global.app.example/images/114.jpg",
                            "https://global.app.example/images/116.jpg",
                            "https://global.app.example/images/117.jpg",
                            "https://global.app.example/images/118.jpg",
                            "https://global.app.example/images/119.jpg",
                            "https://global.app.example/images/122.jpg",
                            "https://global.app.example/images/123.jpg",
                            "https://global.app.example/images/124.jpg",
                            "https://global.app.example/images/125.jpg",
                            "https://global.app.example/images/126.jpg",
                            "https://global.app.example/images/bamboo.jpg",
                            "https://global.app.example/images/birthday_cake.jpg",
                            "https://global.app.example/images/cherry.jpg",
                            "https://global.app.example/images/christmas.jpg",
                            "https://global.app.example/images/gaokao.jpg",
                            "https://global.app.example/images/labour_day.jpg",
                            "https://global.app.example/images/live.jpg",
                            "https://global.app.example/images/lunar.jpg",
                            "https://global.app.example/images/lunar_year_bak.jpg",
                            "https://global.app.example/images/new_year.jpg",
                            "https://global.app.example/images/qixi.jpg",
                            "https://global.app.example/images/teacher.jpg",
                            "https://global.app.example/images/thank_you.jpg"
                    ));

    /**
     * Returns the shared mainland object itself, the same reference on every call, never a fresh
     * copy.
     */
    @NonNull
    public static AppResources getMainlandConfig() {
        return mainlandConfig;
    }

    /**
     * Returns the one hongKongConfig object built at class initialization; its endpoint and server
     * were fixed then by the system properties in force at that moment.
     */
    @NonNull
    public static AppResources getHongKongConfig() {
        return hongKongConfig;
    }

    /**
     * The default is the mainland object, so getDefaultConfig() == getMainlandConfig() holds;
     * pointing the default elsewhere means changing only this return.
     */
    @NonNull
    public static AppResources getDefaultConfig() {
        return mainlandConfig;
    }
}
