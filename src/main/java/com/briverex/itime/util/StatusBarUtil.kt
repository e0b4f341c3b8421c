/*
 * Controls how an activity's status bar looks: transparent or tinted, with an optional black
 * overlay, for plain layouts, DrawerLayout screens and CoordinatorLayout content, plus light or
 * dark icons, including MIUI and Flyme reflection hooks. Public methods first set window flags,
 * then add or reuse placeholder views sized to the status bar height. These views are found again
 * by two fixed ids, so repeated calls update the same view instead of stacking new ones. Colors
 * are darkened by blendColorWithAlpha, while the overlay is black with that alpha.
 * addStatusBarMarginToView records its offset in a view tag, so it is applied only once.
 */
package com.briverex.itime.util

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import com.briverex.itime.R

/**
 * 状态栏工具
 */
object StatusBarUtil {
    /**
     * Alpha used by the default helpers; 112 of 255 darkens a color by about 44%.
     */
    private const val DEFAULT_ALPHA = 112

    /** 模拟状态栏的 View 的 id  */
    private val FAKE_STATUS_BAR_VIEW_ID = R.id.statusbarutil_fake_status_bar_view

    /** 半透明遮罩 View 的 id  */
    private val TRANSLUCENT_VIEW_ID = R.id.statusbarutil_translucent_view

    /** tag key marking that the top offset has already been applied to a view */
    private val TAG_KEY_HAVE_SET_OFFSET = -123

    /**
     * 设置预留的空间
     */
    private fun fitChildrenToSystemWindows(activity: Activity) {
        // Only direct ViewGroup children of the content frame are changed. fitsSystemWindows makes
        // them pad themselves by the system bar insets, and clipToPadding keeps their children
        // from drawing into that padding.
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val count = content.childCount
        for (i in 0 until count) {
            val child = content.getChildAt(i)
            if (child is ViewGroup) {
                child.fitsSystemWindows = true
                child.clipToPadding = true
            }
        }
    }

    /**
     * status bar with transparent
     */
    private fun makeStatusBarTransparent(activity: Activity) {
        // The layout flags let content extend under the now transparent bar. Assigning
        // systemUiVisibility replaces all earlier flags, including a light-status-bar flag.
        activity.window.statusBarColor = Color.TRANSPARENT
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    /**
     * add flags
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private fun applyTranslucentWindowFlags(activity: Activity) {
        // statusBarColor takes effect only while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and
        // FLAG_TRANSLUCENT_STATUS is clear, so both flags are arranged before the color is set;
        // the navigation bar is made translucent as well.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    @JvmStatic
    fun relayout(view: View) {
        requestViewLayout(view)
    }

    /**
     * 为 DecorView 添加透明度
     *
     * @param activity
     */
    private fun addTranslucentView(activity: Activity, alpha: Int) {
        // The overlay sits in the content frame and is found by TRANSLUCENT_VIEW_ID, so later
        // calls reuse it: it is shown again if hideFakeStatusBarViews hid it, and it is recolored
        // with the new alpha. A new overlay is added as the last child, so it draws above the
        // other content.
        val contentView = activity.findViewById<ViewGroup>(android.R.id.content)
        var statusBarView = contentView.findViewById<View>(TRANSLUCENT_VIEW_ID)
        if (statusBarView != null) {
            if (statusBarView.visibility == View.GONE) {
                statusBarView.visibility = View.VISIBLE
            }
            statusBarView.setBackgroundColor(Color.argb(alpha, 0, 0, 0))
        } else {
            contentView.addView(createTranslucentStatusBarView(activity, alpha))
        }
    }

    /**
     * lighter or darker color in same hue
     */
    private fun blendColorWithAlpha(@ColorInt color: Int, alpha: Int): Int {
        // With alpha 0 the input is returned unchanged, including its own alpha byte; any other
        // alpha drops that byte and yields an opaque color.
        if (alpha == 0) return color
        // Each channel is scaled by 1 - alpha/255, which darkens the color toward black. Example:
        // 0xFF3F51B5 with alpha 112 gives ratio 143/255 ≈ 0.561, so red 63→35, green 81→45 and
        // blue 181→102, and the result is 0xFF232D66.
        val ratio = 1 - alpha / 255f

        // each channel is scaled and rounded to the nearest integer
        val blue = (color and 0xff) * ratio + 0.5
        val green = (color shr 8 and 0xff) * ratio + 0.5
        val red = (color shr 16 and 0xff) * ratio + 0.5

        return ((0xFF shl 24) or (red.toInt() shl 16) or (green.toInt() shl 8) or blue.toInt())
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private fun removeFakeStatusBarView(activity: Activity) {
        // Only when the fake bar is found under the decor view is it removed and the first content
        // child's padding set to 0 on all four sides.
        val decorView = activity.window.decorView as ViewGroup
        val fakeView = decorView.findViewById<View>(FAKE_STATUS_BAR_VIEW_ID)
        if (fakeView != null) {
            decorView.removeView(fakeView)
            val contentView = activity.findViewById<ViewGroup>(android.R.id.content)
            val content = contentView.getChildAt(0) as ViewGroup
            content.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Alpha 0 makes blendColorWithAlpha return the color unchanged, so the fake bar shows the
     * exact color.
     */
    private fun createStatusBarView(activity: Activity, @ColorInt color: Int): View {
        return createStatusBarViewWithAlpha(activity, color, 0)
    }

    private fun createStatusBarViewWithAlpha(
        activity: Activity, @ColorInt color: Int,
        alpha: Int
    ): View {
        val statusBarView = View(activity)
        // The height comes from the platform's status_bar_height dimension, so the view covers
        // exactly the bar area.
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity))
        statusBarView.layoutParams = lp
        statusBarView.setBackgroundColor(blendColorWithAlpha(color, alpha))
        // This fixed id lets the drawer color methods and hideFakeStatusBarViews find this view
        // again.
        statusBarView.id = FAKE_STATUS_BAR_VIEW_ID
        return statusBarView
    }

    /**
     * create fake status bar view.
     *
     * @param activity
     * @return  status bar view
     */
    private fun createTranslucentStatusBarView(activity: Activity, alpha: Int): View {
        val statusBarView = View(activity)
        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            getStatusBarHeight(activity)
        )
        statusBarView.layoutParams = lp
        // The view is black with the given alpha; e.g. 112 lays black at about 44% opacity over
        // whatever is under it.
        statusBarView.setBackgroundColor(Color.argb(alpha, 0, 0, 0))
        statusBarView.id = TRANSLUCENT_VIEW_ID
        return statusBarView
    }

    /**
     * get status bar height
     *
     * @param context
     * @return
     */
    private fun getStatusBarHeight(context: Context): Int {
        // Looks up the platform dimension by name. getIdentifier returns 0 when the name is
        // missing, and getDimensionPixelSize then throws Resources.NotFoundException.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return context.resources.getDimensionPixelSize(resourceId)
    }

    /**
     * request layout
     *
     * @param view
     */
    @JvmStatic
    private fun requestViewLayout(view: View) {
        view.requestLayout()
    }

    private fun adjustDrawerChildrenFitsWindows(drawerLayout: DrawerLayout, rootView: ViewGroup) {
        // Child 1 of the drawer is cast to ViewGroup, so a drawer with fewer than two children or
        // a non-ViewGroup panel throws here. Turning fitsSystemWindows off on the drawer, its
        // content and the panel stops them from padding themselves for the status bar, since
        // callers add that space with their own padding and views.
        val childView = drawerLayout.getChildAt(1) as ViewGroup
        drawerLayout.fitsSystemWindows = false
        rootView.fitsSystemWindows = false
        rootView.clipToPadding = true
        childView.fitsSystemWindows = false

    }

    /**
     * android MIUI to set status bar dark mode
     *
     * @param activity
     * @param darkMode status bar dark mode if open
     */
    private fun setMiuiStatusBarDarkMode(activity: Activity, darkMode: Boolean) {
        // Uses reflection on MIUI's window classes; where they do not exist, Class.forName or
        // getMethod throws, the exception is swallowed, and nothing changes.
        val clazz = activity.window.javaClass
        try {
            val layoutParams = Class.forName("android.windowView.MiuiWindowManager\$LayoutParams")
            val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
            // The field is static, so the object passed to getInt is ignored.
            val darkModeFlag = field.getInt(layoutParams)
            val extraFlagField = clazz.getMethod(
                "setExtraFlags",
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType
            )
            if (darkMode)
                extraFlagField.invoke(activity.window, darkModeFlag, darkModeFlag)//状态栏透明且黑色字体
            else
                extraFlagField.invoke(activity.window, 0, darkModeFlag)//清除黑色字体
        } catch (e: Exception) {
        }

    }

    /**
     * android Flyme to set status bar dark mode
     *
     * @param activity
     * @param darkMode status bar dark mode if open
     */
    private fun setMeizuStatusBarDarkMode(activity: Activity, darkMode: Boolean) {
        // Reads Flyme's hidden fields on WindowManager.LayoutParams by reflection; where they do
        // not exist, getDeclaredField throws and the method returns without change.
        try {
            val lp = activity.window.attributes
            val darkFlag =
                WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
            val meizuFlags =
                WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
            darkFlag.isAccessible = true
            meizuFlags.isAccessible = true
            val bit = darkFlag.getInt(null)
            var value = meizuFlags.getInt(lp)
            // Only the one flag bit changes. For example, with value 0b0100 and bit 0b0001,
            // enabling gives 0b0101 and disabling gives 0b0100 again.
            if (darkMode) {
                value = value or bit
            } else {
                value = value and bit.inv()
            }
            meizuFlags.setInt(lp, value)
            // The attributes are assigned back so the window applies the changed flags; editing
            // the object alone does not notify the window.
            activity.window.attributes = lp
        } catch (e: Exception) {
        }

    }

    /**
     * 设置透明状态栏
     */
    fun setTranslucentStatusBarDefault(activity: Activity) {
        setTranslucentStatusBar(activity, DEFAULT_ALPHA)
    }

    /**
     * Sets the transparent-bar window flags, makes content children pad for the status bar, then
     * lays a black overlay with the given alpha over the top of the content frame.
     */
    fun setTranslucentStatusBar(activity: Activity, alpha: Int) {
        setTranslucentFullLayout(activity)
        addTranslucentView(activity, alpha)
    }

    /**
     * 透明状态栏
     *
     * @param activity
     */
    @Deprecated("")
    fun setTranslucentLegacy(activity: Activity) {
        // Adds only FLAG_TRANSLUCENT_STATUS, so the system draws its own translucent bar
        // background and no overlay view is added.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        fitChildrenToSystemWindows(activity)
    }

    /**
     * 透明状态栏
     *
     * @param activity
     */
    fun setTranslucentStatusBarKitKat(activity: Activity, alpha: Int) {
        // Unlike setTranslucentStatusBar, content children are not set to fit system windows, so
        // content starts under the bar and the overlay covers its top.
        applyTranslucentWindowFlags(activity)
        addTranslucentView(activity, alpha)
    }

    /**
     * set drawer translucent statusBar.
     *
     * @param activity
     */
    fun setTranslucentDrawerDefault(activity: Activity, drawerLayout: DrawerLayout) {
        setTranslucentDrawer(activity, drawerLayout, DEFAULT_ALPHA)
    }

    /**
     * set drawer translucent statusBar.
     *
     * @param activity
     * @param drawerLayout
     */
    fun setTranslucentDrawer(activity: Activity, drawerLayout: DrawerLayout, alpha: Int) {
        // setTranslucentDrawerKitKat makes the bar transparent and pads the drawer content; the
        // overlay then goes into the activity's content frame, not into the drawer.
        setTranslucentDrawerKitKat(activity, drawerLayout)
        addTranslucentView(activity, alpha)
    }

    /***
     * set drawer translucent statusBar
     * @param activity
     * @param drawerLayout
     */
    @Deprecated("")
    fun setTranslucentDrawerLegacy(activity: Activity, drawerLayout: DrawerLayout) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Child 0 is treated as the main content and child 1 as the drawer panel; only the content
        // pads itself for the status bar.
        val contentLayout = drawerLayout.getChildAt(0) as ViewGroup
        contentLayout.fitsSystemWindows = true
        contentLayout.clipToPadding = true
        val vg = drawerLayout.getChildAt(1) as ViewGroup
        vg.fitsSystemWindows = false
        drawerLayout.fitsSystemWindows = false
    }

    /**
     * make the status bar transparent and push the given view down by the status bar height once
     *
     * @param activity
     * @param alpha
     * @param needOffsetView
     */
    fun addStatusBarMarginToView(activity: Activity, alpha: Int, needOffsetView: View?) {
        makeStatusBarTransparent(activity)
        addTranslucentView(activity, alpha)
        if (needOffsetView != null) {
            // The tag is set only after the margin change, so a second call on the same view
            // returns here and the height is added just once.
            val haveSetOffset = needOffsetView.getTag(TAG_KEY_HAVE_SET_OFFSET)
            if (haveSetOffset != null && haveSetOffset as Boolean) return
            // Requires MarginLayoutParams. The margins are changed in place, e.g. topMargin 16
            // with a 72-pixel bar becomes 88, and no new layout is requested here.
            val layoutParams = needOffsetView.layoutParams as MarginLayoutParams
            layoutParams.setMargins(
                layoutParams.leftMargin,
                layoutParams.topMargin + getStatusBarHeight(activity),
                layoutParams.rightMargin,
                layoutParams.bottomMargin
            )
            needOffsetView.setTag(TAG_KEY_HAVE_SET_OFFSET, true)
        }
    }

    fun addStatusBarMarginDefault(activity: Activity, needOffsetView: View) {
        addStatusBarMarginToView(activity, DEFAULT_ALPHA, needOffsetView)
    }

    fun addStatusBarMarginWithAlpha(activity: Activity, alpha: Int, needOffsetView: View) {
        addStatusBarMarginToView(activity, alpha, needOffsetView)
    }

    /**
     * Same effect as addStatusBarMarginDefault: both end in addStatusBarMarginToView with
     * DEFAULT_ALPHA.
     */
    fun addStatusBarMarginDefaultAlpha(activity: Activity, needOffsetView: View) {
        addStatusBarMarginWithAlpha(
            activity,
            DEFAULT_ALPHA, needOffsetView
        )
    }

    /**
     * Used by setTranslucentStatusBar; on its own it adds no overlay.
     */
    fun setTranslucentFullLayout(activity: Activity) {
        applyTranslucentWindowFlags(activity)
        fitChildrenToSystemWindows(activity)
    }

    /**
     * The window bar becomes transparent; the drawer content itself supplies the space the bar
     * covers.
     */
    fun setTranslucentDrawerKitKat(activity: Activity, drawerLayout: DrawerLayout) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        activity.window.statusBarColor = Color.TRANSPARENT
        val contentLayout = drawerLayout.getChildAt(0) as ViewGroup
        // If the content is not a LinearLayout and has a second child, that child gets top padding
        // equal to the bar height, and its other padding is set to 0.
        if (contentLayout !is LinearLayout && contentLayout.getChildAt(1) != null) {
            contentLayout.getChildAt(1).setPadding(
                0,
                getStatusBarHeight(activity), 0, 0
            )
        }
        adjustDrawerChildrenFitsWindows(drawerLayout, contentLayout)
    }

    /**
     * Alpha 0 makes the overlay fully transparent, so the visible effects are the transparent bar
     * and the one-time margin.
     */
    fun addStatusBarMarginZero(activity: Activity, needOffsetView: View) {
        addStatusBarMarginToView(activity, 0, needOffsetView)
    }

    fun addStatusBarMarginZeroAlpha(activity: Activity, needOffsetView: View) {
        addStatusBarMarginWithAlpha(activity, 0, needOffsetView)
    }

    /**
     * 为布局的顶部增加 MarginTop
     *
     *
     * @param activity
     * @param view
     */
    fun addStatusBarTopMargin(activity: Activity, view: View?) {
        view?.apply {
            // Unlike addStatusBarMarginToView, nothing records that the margin was added, so each
            // call adds the bar height again; setLayoutParams then requests a layout. A null view
            // is ignored.
            val lp = layoutParams as MarginLayoutParams
            lp.topMargin += getStatusBarHeight(activity)
            setLayoutParams(lp)
        }
    }

    fun getDefaultAlpha(): Int {
        return DEFAULT_ALPHA
    }

    /**
     * hide FakeStatusBarView and TransparentStatusBarView.
     */
    fun hideFakeStatusBarViews(activity: Activity) {
        // The views are only set to GONE, not removed, so later calls that find them by id make
        // them VISIBLE again. Searching from the decor view reaches both the fake bar inside
        // drawer content and the overlay in the content frame.
        val decorView = activity.window.decorView as ViewGroup
        val fakeView = decorView.findViewById<View>(FAKE_STATUS_BAR_VIEW_ID)
        fakeView?.visibility = View.GONE
        val translucentView = decorView.findViewById<View>(TRANSLUCENT_VIEW_ID)
        translucentView?.visibility = View.GONE
    }

    fun setStatusBarColor2(activity: Activity, @ColorInt color: Int) {
        // DEFAULT_ALPHA shows the color darkened by about 44%.
        setStatusBarColorAlpha(activity, color, DEFAULT_ALPHA)
    }

    fun setStatusBarColorAlpha(activity: Activity, @ColorInt color: Int, alpha: Int) {
        // Colors the real status bar directly, with no fake view; alpha 0 leaves the exact color.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        activity.window.statusBarColor = blendColorWithAlpha(color, alpha)
    }

    /**
     * set drawer statusBar color
     *
     * @param activity
     * @param drawerLayout
     * @param color        statusBar color
     */
    fun setDrawerStatusBarColor(
        activity: Activity, drawerLayout: DrawerLayout,
        @ColorInt color: Int
    ) {
        setDrawerStatusBarColorAlpha(activity, drawerLayout, color, DEFAULT_ALPHA)
    }

    /**
     * set drawer statusBar color alpha
     *
     * @param activity
     * @param drawerLayout
     * @param color        statusBar color
     * @param alpha
     */
    fun setDrawerStatusBarColorAlpha(
        activity: Activity, drawerLayout: DrawerLayout,
        @ColorInt color: Int, alpha: Int
    ) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // The window bar is transparent; the visible color comes from a fake bar view placed as
        // the first child of the drawer's content layout.
        activity.window.statusBarColor = Color.TRANSPARENT
        val contentLayout = drawerLayout.getChildAt(0) as ViewGroup
        val fakeStatusBarView =
            contentLayout.findViewById<View>(FAKE_STATUS_BAR_VIEW_ID)
        if (fakeStatusBarView != null) {
            if (fakeStatusBarView.visibility == View.GONE) {
                fakeStatusBarView.visibility = View.VISIBLE
            }
            // A reused fake bar gets the raw color, and a new one gets it unchanged too, since
            // createStatusBarView passes alpha 0; any darkening comes only from the black overlay
            // added at the end.
            fakeStatusBarView.setBackgroundColor(color)
        } else {
            contentLayout.addView(createStatusBarView(activity, color), 0)
        }
        // In a LinearLayout, the fake bar at index 0 already pushes the next child down, so
        // padding is added only for other layouts, where child 1 would otherwise sit under the
        // bar.
        if (contentLayout !is LinearLayout && contentLayout.getChildAt(1) != null) {
            // Child 1 takes the content layout's padding, with the bar height added to the top;
            // e.g. paddingTop 8 and a 72-pixel bar give 80.
            contentLayout.getChildAt(1).setPadding(
                contentLayout.paddingLeft, getStatusBarHeight(activity)
                        + contentLayout.paddingTop, contentLayout.paddingRight,
                contentLayout.paddingBottom
            )
        }
        adjustDrawerChildrenFitsWindows(drawerLayout, contentLayout)
        addTranslucentView(activity, alpha)
    }

    /***
     * set drawer statusBar color
     *
     * @param activity
     * @param drawerLayout
     * @param color

     */
    @Deprecated("")
    fun setDrawerStatusBarColorLegacy(
        activity: Activity, drawerLayout: DrawerLayout,
        @ColorInt color: Int
    ) {
        // The system draws a translucent bar over the fake view. A reused view is darkened by
        // DEFAULT_ALPHA, while a new one gets the raw color, since createStatusBarView passes
        // alpha 0.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        val contentLayout = drawerLayout.getChildAt(0) as ViewGroup
        val fakeStatusBarView = contentLayout.findViewById<View>(FAKE_STATUS_BAR_VIEW_ID)
        if (fakeStatusBarView != null) {
            if (fakeStatusBarView.visibility == View.GONE) {
                fakeStatusBarView.visibility = View.VISIBLE
            }
            fakeStatusBarView.setBackgroundColor(blendColorWithAlpha(color, DEFAULT_ALPHA))
        } else {
            contentLayout.addView(createStatusBarView(activity, color), 0)
        }
        if (contentLayout !is LinearLayout && contentLayout.getChildAt(1) != null) {
            contentLayout.getChildAt(1).setPadding(
                0, getStatusBarHeight(activity), 0,
                0
            )
        }
        adjustDrawerChildrenFitsWindows(drawerLayout, contentLayout)
    }

    /**
     * 为滑动返回界面设置状态栏颜色
     *
     * @param activity
     * @param color
     */
    fun setContentStatusBarColorDefault(activity: Activity, @ColorInt color: Int) {
        setContentStatusBarColor(activity, color, DEFAULT_ALPHA)
    }

    fun setContentStatusBarColor(activity: Activity, @ColorInt color: Int, alpha: Int) {
        // If the first content child is a CoordinatorLayout, it paints the status bar area itself.
        // Otherwise the content frame is padded down by the bar height, and its background, which
        // shows in that padding strip, takes the darkened color.
        val mContentView = activity.findViewById<ViewGroup>(android.R.id.content)
        val cl = mContentView.getChildAt(0)
        val statusBarHeight = getStatusBarHeight(activity)
        if (cl != null && cl is CoordinatorLayout) {
            val coordinatorLayout = cl
            coordinatorLayout.setStatusBarBackgroundColor(blendColorWithAlpha(color, alpha))
        } else {
            mContentView.setPadding(0, statusBarHeight, 0, 0)
            mContentView.setBackgroundColor(blendColorWithAlpha(color, alpha))
        }

        // The window bar becomes transparent here, so the color painted beneath it shows through.
        makeStatusBarTransparent(activity)
    }

    /**
     * set statusBar color with color no alpha.
     *
     * @param activity
     * @param   color  statusBar color
     */
    fun setStatusBarColorNoAlpha(activity: Activity, @ColorInt color: Int) {
        // Alpha 0 gives the status bar the exact color.
        setStatusBarColorAlpha(activity, color, 0)
    }

    /**
     * set drawer statusBar color with color no alpha.
     *
     * @param activity
     * @param drawerLayout
     * @param color        statusBar color
     */
    fun setDrawerStatusBarColorNoAlpha(
        activity: Activity, drawerLayout: DrawerLayout,
        @ColorInt color: Int
    ) {
        // Alpha 0 makes the closing overlay fully transparent, so the fake bar's exact color
        // shows.
        setDrawerStatusBarColorAlpha(activity, drawerLayout, color, 0)
    }

    /**
     * 清除MIUI或flyme黑色状态栏字体效果
     *
     * @param activity
     */
    @TargetApi(Build.VERSION_CODES.M)
    fun clearLightStatusBar(activity: Activity) {
        // The vendor calls do nothing on systems without those hooks. systemUiVisibility is then
        // set to LAYOUT_FULLSCREEN alone, which drops LIGHT_STATUS_BAR and every other flag,
        // including LAYOUT_STABLE.
        setMiuiStatusBarDarkMode(activity, false)
        setMeizuStatusBarDarkMode(activity, false)
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    /**
     * 适配MIUI并设置状态栏颜色
     * @param activity
     */
    @TargetApi(Build.VERSION_CODES.M)
    fun setLightStatusBar(activity: Activity) {
        // LIGHT_STATUS_BAR requests dark status bar icons on API 23 and up, while the MIUI and
        // Flyme calls cover those systems and are skipped silently elsewhere; assigning the flags
        // replaces any earlier ones.
        setMiuiStatusBarDarkMode(activity, true)
        setMeizuStatusBarDarkMode(activity, true)
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
