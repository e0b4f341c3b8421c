/*
 * Runs the configuration screen for one home-screen app widget. It resolves or creates the stored
 * Widget record from the launching Intent, lets the user choose a layout holder, background, text
 * color and slider values, and writes the record back on save. onCreate must call initWidget
 * first, because every later step dereferences widget with !!. It then fills supportWidgets from
 * the subclass, inflates the binding and calls initData. Edits change the shared widget object
 * directly, and the property-change callback on widget pushes it back to the view model so the
 * preview is redrawn.
 */
package com.briverex.itime.widget.base

import android.annotation.SuppressLint
import android.appwidget.AppWidgetHost
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ClipboardUtils
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.briverex.itime.R
import com.briverex.itime.activity.BaseActivity
import com.briverex.itime.activity.WidgetPickAssetActivity
import com.briverex.itime.bean.ImageSwatch
import com.briverex.itime.bean.Widget
import com.briverex.itime.bean.enumeration.WidgetType
import com.briverex.itime.databinding.ActivityWidgetSettingsBinding
import com.briverex.itime.db.repository.ImageSwatchRepository
import com.briverex.itime.service.RealTimeService
import com.briverex.itime.ui.SliderSettingsView
import com.briverex.itime.util.DataExporter
import com.briverex.itime.util.GlideHelper
import com.briverex.itime.util.SystemLabelHelper
import com.briverex.itime.util.UmengEventUtils
import com.briverex.itime.util.ext.dpToPx
import com.briverex.itime.util.ext.setGone
import com.briverex.itime.util.ext.show
import com.briverex.itime.util.ext.updateWidgetSize
import com.briverex.itime.widget.WidgetTools
import kotlinx.coroutines.launch
import app.moment.LabelRepository
import app.moment.MomentRepository
import app.moment.WidgetRepository
import kotlin.math.roundToInt

/**
 * Abstract base for the configure screens. Subclasses supply the holder list, the widget type and
 * optional defaults through onInitWidget. The class listens for its own clicks and for every
 * settings slider.
 */
abstract class WidgetConfigActivity : BaseActivity(), View.OnClickListener,
    SliderSettingsView.ValueChangedListener {
    protected lateinit var binding: ActivityWidgetSettingsBinding
    /**
     * isUpdating and hasDelayTask work as a pair to merge preview refreshes. While isUpdating is
     * true, updateWidgetPreview only sets hasDelayTask. The running refresh then calls itself once
     * more after it finishes.
     */
    var isUpdating = false
    var hasDelayTask = false
    /**
     * Set in initWidget from EXTRA_APPWIDGET_ID. Missing extras give 0, which equals
     * AppWidgetManager.INVALID_APPWIDGET_ID, so that case also finishes the activity.
     */
    var widgetId: Int = 0

    /**
     * 当前配置的 [Widget] 对象信息。
     */
    var widget: Widget? = null

    /**
     * 保存的小部件是否已经更改过。
     */
    var widgetChanged = false

    /**
     * 当前小部件配置的Holder对象。
     */
    private lateinit var currentWidgetHolderHolder: BaseWidgetHolder

    /**
     * 支持的小部件列表。
     */
    private val supportWidgets: MutableList<BaseWidgetHolder> = ArrayList()

    /**
     * Shared with the Compose UI set up in initData. It receives the widget, the chosen layout
     * config, the selected-moment text and the label.
     */
    private val vm: WidgetConfigModel by viewModels()
    /**
     * Lazy, so it is computed from widget on first use (the background pick button) and then kept.
     * Later size changes on widget do not reach this value.
     */
    private val widgetSize by lazy { WidgetSize.ofWidget(widget!!) }
    /**
     * Lazy host. Listening starts at the end of onCreate and stops in onDestroy.
     */
    private val appWidgetHost by lazy { AppWidgetHost(applicationContext, 817) }

    /**
     * 获取所有已支持的布局对应的 [BaseWidgetHolder] 对象列表。
     */
    abstract fun buildSupportWidgets(): List<BaseWidgetHolder>

    /**
     * 获取小部件类型。
     */
    abstract fun getWidgetType(): WidgetType

    /**
     * Receives the chosen "index" from WidgetStyleActivity. The modulo keeps any index inside the
     * list, e.g. index 5 with 3 holders selects holder 2. A missing extra defaults to the first
     * holder. This launcher is started only when at least two holders exist.
     */
    private val widgetStyleLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                val data = it.data
                if (data != null) {
                    val index = data.getIntExtra("index", 0)
                    val widgetHolder = supportWidgets[index % supportWidgets.size]
                    setWidgetHolder(widgetHolder)
                }
            }
        }
    /**
     * Int.MAX_VALUE marks a result that has no "color" extra. A color result clears the image, and
     * only this branch reassigns binding.widget.
     */
    private val backgroundSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                val data = it.data
                if (data != null) {
                    val color = data.getIntExtra("color", Int.MAX_VALUE)
                    if (color != Int.MAX_VALUE) {
                        widget!!.bgImage = null
                        widget!!.bgColor = color
                        binding.widget = widget
                        updateBackground()
                    } else {
                        // Without a color, the result must carry a "url" extra, or the !! throws.
                        val url = data.getStringExtra("url")!!
                        // Zero is Color.TRANSPARENT, so the record now holds only the image as
                        // background.
                        widget!!.bgColor = 0
                        widget!!.bgImage = url
                        updateBackground()
                    }
                }
            }
        }

    /**
     * 获取指定样式 [BaseWidgetHolder] 对象，找不到时返回第一个。
     */
    private fun getBaseWidgetByLayoutStyle(layoutStyle: Int): BaseWidgetHolder {
        // Falls back to the first holder, so supportWidgets must not be empty when this runs.
        // onCreate fills it before initData.
        return supportWidgets.firstOrNull { it.getConfig().layoutStyle == layoutStyle }
            ?: supportWidgets[0]
    }

    /** 创建一个 Intent 对象并指定了 App Widget ID */
    private fun getResultValue(id: Int) = Intent().apply {
        // The app widget host reads EXTRA_APPWIDGET_ID from the configure activity's result to
        // know which widget the result belongs to.
        putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
    }

    /**
     * Requires binding to be inflated and supportWidgets to be filled. onCreate calls it right
     * after both steps.
     */
    private fun initData() {
        binding.widget = widget
        vm.widget = widget!!
        setWidgetHolder(getBaseWidgetByLayoutStyle(widget!!.layoutStyle))
        updateBackground()
        updateSelectedMomentStr()
        // Maps the stored 0–255 alpha onto the 0–100 slider and truncates. For example, 128 / 255
        // × 100 = 50.19, which becomes 50. onSliderValueChanged maps back: 50 / 100 × 255 = 127.5,
        // which rounds to 128.
        binding.sliderBackgroundAlpha.setNewValue((widget!!.bgAlpha / 255f * 100).toInt())

        binding.composeView.setContent {
            MomentWidgetConfigUI(vm)
        }
        // Pushes the fully set-up widget to the view model once before the property callback
        // exists.
        updateWidgetPreview()
        updateBackground()
        measureBottomSheetTopPadding()
    }

    @SuppressLint("MissingPermission")
    private fun loadWallpaper() {
        // Loads a bundled drawable as the mock home-screen backdrop behind the preview.
        val glideRequest = GlideHelper.load(binding.wallpaper)
        glideRequest
            .load(R.drawable.widget_wallpaper)
            .into(binding.wallpaper)
    }

    /**
     * 动态测量 mBottomSheet 抽屉的高度，决定它正常状态的高度
     */
    private fun measureBottomSheetTopPadding() {
        // Computed fresh here instead of through the lazy widgetSize field.
        val widgetSize = WidgetSize.ofWidget(widget!!)
        val minHeight = widgetSize.height + dpToPx(100)
        // Height is the widget height plus 100dp, capped at half of ScreenUtils.getScreenHeight(); e.g. 300px + 300px
        // (100dp at 3x) = 600px, cap 1000px, gives 600px.
        val maxHeight = ScreenUtils.getScreenHeight() / 2
        val preferHeight = if (minHeight > maxHeight) maxHeight else minHeight

        // 应用到透明遮罩层
        val layoutParams = binding.transparentOverlap.layoutParams
        layoutParams.height = preferHeight
        binding.transparentOverlap.layoutParams = layoutParams

        // 应用到抽屉
        val behavior = BottomSheetBehavior.from(binding.nestedScrollView)
        // With isFitToContents off, the sheet also has a half-expanded state, which
        // toggleBottomSheet uses. Dragging and hiding are disabled, so the sheet changes state
        // only through that toggle.
        behavior.isFitToContents = false
        // The collapsed height leaves 32dp of the sheet visible above the overlay height.
        behavior.peekHeight = preferHeight + dpToPx(32)
        behavior.isHideable = false
        behavior.isDraggable = false
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // The transparent overlay, the wallpaper and the widget preview all share one listener, so
        // a tap anywhere above the sheet toggles it.
        val toggleSheetListener = View.OnClickListener { toggleBottomSheet(behavior) }
        binding.transparentOverlap.setOnClickListener(toggleSheetListener)
        binding.wallpaper.setOnClickListener(toggleSheetListener)
        binding.widgetContainer.setOnClickListener(toggleSheetListener)
    }

    /**
     * Makes the given holder current. It shows its preview image, binds its config and writes its
     * layoutStyle into the record, and then adjusts the moments.
     */
    private fun setWidgetHolder(widgetHolder: BaseWidgetHolder) {
        // 更新布局样式
        val layoutConfig = widgetHolder.getConfig()
        binding.imgStylePreview.setImageResource(layoutConfig.previewImage)
        binding.layoutStyleConfig = layoutConfig
        currentWidgetHolderHolder = widgetHolder
        widget!!.layoutStyle = layoutConfig.layoutStyle

        // 只保留布局要求类型的 Moment，没有时取该类型第一个启用的 Moment。
        val momentType = layoutConfig.momentType
        // Runs only when the layout demands one moment type. If it does not, the widget's moments
        // stay untouched.
        if (momentType != null) {
            val moments = widget!!.moments
            val validMoments = moments.filter { it.type == momentType }.toMutableList()
            // Example: the layout needs type X, but the widget holds two moments of type Y. The
            // filter leaves nothing, so the first enabled active moment of X is used. If no such
            // moment exists, the widget ends up with an empty list.
            if (validMoments.isEmpty()) {
                val validMoment = MomentRepository.findActiveByType(momentType)
                    .firstOrNull { it.isEnabled }
                if (validMoment != null) {
                    validMoments.add(validMoment)
                }
            }
            widget!!.setNewMoments(validMoments)
            vm.updateSelectedMomentStr(validMoments)
        }
        vm.updateConfig(layoutConfig)
    }

    /**
     * 展开或者收起 [BottomSheetBehavior] 抽屉。
     */
    private fun toggleBottomSheet(behavior: BottomSheetBehavior<NestedScrollView>) {
        // Only the expanded state goes to half-expanded. Any other state, including collapsed,
        // goes back to expanded.
        if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        } else {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * 更新背景预览。
     */
    private fun updateBackground() {
        /*
         * 如果背景是图片，则使用 Glide 加载图片
         */
        if (!widget!!.bgImage.isNullOrEmpty()) {
            // Uses the application context and a 100×100 override, because the thumbnail view is
            // small.
            Glide.with(Utils.getApp())
                .load(widget!!.bgImage)
                .override(100, 100)
                .into(binding.itemSettingsPicture.imgPreview)
        } else if (widget!!.bgColor == null || widget!!.bgColor != Color.TRANSPARENT) {
            // Reached when there is no image and the color is not transparent. A transparent color
            // leaves the previous drawable in place.
            binding.itemSettingsPicture.imgPreview.setImageDrawable(ColorDrawable(widget!!.bgColor!!))
        }
        // Runs on every background change so the swatch follows the current image.
        updateImageSwatch()
    }

    private fun updateImageSwatch() {
        // No image means no swatch. A cached swatch is shown at once.
        if (widget!!.bgImage.isNullOrEmpty()) {
            binding.itemSettingsPicture.setSwatch(null)
        } else {
            var imageSwatch: ImageSwatch? = null
            imageSwatch = ImageSwatchRepository.find(
                widget!!
                    .bgImage!!
            )
            if (imageSwatch == null) {
                // 没有已保存的色盘时，在页面可见期间再获取
                lifecycleScope.launch {
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        imageSwatch = ImageSwatchRepository.find(widget!!.bgImage!!)
                        binding.itemSettingsPicture.setSwatch(imageSwatch)
                    }
                }
            } else {
                binding.itemSettingsPicture.setSwatch(imageSwatch)
            }
        }
    }

    private fun updateSelectedMomentStr() {
        // One moment gives its name, and several give the moment_count string formatted with the
        // count, e.g. 3. None gives an empty string.
        val momentTypeStr =
            if (widget!!.moments != null && widget!!.moments.isNotEmpty()) {
                if (widget!!.moments.size == 1) {
                    widget!!.moments[0].name
                } else {
                    Utils.getApp().getString(R.string.moment_count, widget!!.moments.size)
                }
            } else {
                ""
            }
        vm.updateSelectedMomentStr(momentTypeStr)
    }

    /**
     * 根据 Intent 初始化小部件，返回 true 表示页面已结束。
     */
    fun initWidget(intent: Intent): Boolean {
        // Resolves the record in this order: an existing stored widget; a new one when opened with
        // the configure action; a default one otherwise. Returns true only after finishing for an
        // invalid id.
        widgetId = intent.extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        ) ?: 0
        val layoutStyle = intent.extras?.getInt("layoutStyle", -1) ?: -1
        LogUtils.d("WidgetId $widgetId,layoutStyle:$layoutStyle")
        // onCreate stops right after this returns true, so no binding is inflated.
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            ToastUtils.showLong("Invalid id")
            setResult(RESULT_CANCELED, getResultValue(widgetId))
            finish()
            return true
        }

        if (WidgetRepository.existsById(widgetId.toLong())) {
            // Depends on getWidgetById returning a record whenever existsById reports one.
            widget = WidgetRepository.getWidgetById(widgetId.toLong())!!
        } else {
            LogUtils.dTag("widget", "intent: " + intent.action)
            if (isFirstConfig) {
                if (widget == null || !widget!!.isConfigured) {
                    // 用户添加新的小部件的时候会进入到这里
                    widget = Widget()
                    widget!!.id = widgetId.toLong()
                    widget!!.type = getWidgetType()
                    // A layoutStyle extra of 0 or more preselects that layout and shows the placed
                    // toast. The default of -1 keeps the widget's own layout.
                    if (layoutStyle > -1) {
                        widget!!.layoutStyle = layoutStyle
                        ToastUtils.showLong(R.string.widget_placed)
                    }
                    onInitWidget(widget!!)
                    widget!!.isConfigured = true
                    WidgetRepository.save(widget!!)
                    // Refreshes the placed widget right away, before the user saves.
                    WidgetTools.updateWidget(this, widget!!.id!!.toInt())
                }
            }
        }

        // 没有对应的小部件时，使用默认的配置创建并保存一个
        if (widget == null) {
            // Example: opened without the configure action for an unknown id. The widget is
            // created and saved here without isConfigured. The next block then calls onInitWidget
            // a second time, marks it configured and saves again.
            widget = Widget()
            widget!!.id = widgetId.toLong()
            widget!!.type = getWidgetType()
            onInitWidget(widget!!)
            WidgetRepository.save(widget!!)
        }

        // 小部件尚未配置时，进行初始化配置
        if (!widget!!.isConfigured) {
            onInitWidget(widget!!)
            widget!!.isConfigured = true
            WidgetRepository.save(widget!!)
        }
        return false
    }

    /**
     * 是否第一次对小部件进行配置。
     */
    val isFirstConfig: Boolean
        get() {
            // True only when the launch action is ACTION_APPWIDGET_CONFIGURE, which the system
            // sends when a widget is placed.
            val action = intent.action
            return AppWidgetManager.ACTION_APPWIDGET_CONFIGURE == action
        }

    /**
     * 初始化小部件，子类可重写以设置默认配置。
     */
    open fun onInitWidget(widget: Widget) {
        // Called before a new record is first saved. Subclasses override it to set defaults, and
        // this base version calls updateWidgetSize on the record.
        widget.updateWidgetSize()
        val widgetType = getWidgetType()
        LogUtils.v("onInitWidget:$widget; type:$widgetType")
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View?) {
        if (v === binding.itemSettingsPicture.colorOptionB
            || v === binding.itemSettingsPicture.colorOptionA
            || v === binding.itemSettingsPicture.colorOptionC
        ) {
            // The text color is the chosen option's background tint, or null when that view has no
            // tint.
            widget!!.textColor = v?.backgroundTintList?.defaultColor
        } else if (v === binding.btnBack) {
            // Cancels without saving here, though initWidget may already have stored the record.
            setResult(RESULT_CANCELED, getResultValue(widgetId))
            finish()
        } else if (v === binding.btnSave) {
            // Marks the widget configured, persists it, redraws it on the home screen, and returns
            // RESULT_OK with its id.
            widget!!.isConfigured = true

            WidgetRepository.save(widget!!)
            val appWidgetId = widget!!.id!!.toInt()
            WidgetTools.updateWidget(this, appWidgetId)
            setResult(RESULT_OK, getResultValue(appWidgetId))
            LogUtils.dTag("widget", "save widget:" + widget!!.id)
            finish()
        } else if (v === binding.tvDebug) {
            // Copies the device info and the widget's string form to the clipboard, then shows the
            // copied text.
            val info = DataExporter.collectDeviceInfo(this)
            val builder = StringBuilder();
            builder.append(info.coreInfo)
            builder.append('\n')
            builder.append(widget)
            builder.append('\n')
            ClipboardUtils.copyText(builder)
            ToastUtils.showShort("已复制：$builder")
        }
    }

    @SuppressLint("MissingPermission")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run first, because everything below dereferences widget with !!.
        if (initWidget(intent!!)) {
            return
        }

        // Must come before initData, which picks a holder from this list.
        supportWidgets.addAll(buildSupportWidgets())

        binding = DataBindingUtil.setContentView(this, R.layout.activity_widget_settings)

        initData()
        loadWallpaper()

        // With fewer than two holders there is nothing to choose, so the style entry is hidden.
        if (supportWidgets.size < 2) {
            binding.viewStyle.setGone()
        } else {
            binding.viewStyle.show()
            binding.viewStyle.setOnClickListener {
                val styleIntent = Intent(this, WidgetStyleActivity::class.java)
                styleIntent.putExtra("type", getWidgetType().name)
                widgetStyleLauncher.launch(styleIntent)
            }
        }
        binding.sliderFontSize.valueChangedListener = this
        binding.sliderCornerRadius.valueChangedListener = this
        binding.sliderBackgroundHeight.valueChangedListener = this
        binding.sliderBackgroundWidth.valueChangedListener = this
        binding.sliderBackgroundBlur.valueChangedListener = this
        binding.sliderBackgroundAlpha.valueChangedListener = this

        binding.itemSettingsPicture.pickButton.setOnClickListener {
            // The starting background size is the widget size plus the additional dp margins. For
            // example, with width 300px and bgAdditionalWidth 10, the width is 300 + dpToPx(10).
            // vm.config is set by setWidgetHolder during initData.
            val initBackgroundSize = WidgetSize(
                widgetSize.width + dpToPx(widget!!.bgAdditionalWidth),
                widgetSize.height + dpToPx(widget!!.bgAdditionalHeight)
            )
            LogUtils.d(widgetSize)
            LogUtils.d(initBackgroundSize)
            var needsColor = vm.config.value!!.isSupportBackgroundColor()
            var needsImage = vm.config.value!!.isSupportBackgroundImage()
            val intent = WidgetPickAssetActivity.createIntent(
                this,
                needsColor,
                needsImage,
                initBackgroundSize
            )
            backgroundSettingsLauncher.launch(intent)
        }

        // 调试用功能，显示小部件的尺寸信息。
        binding.viewStyle.setOnLongClickListener {
            val manager = AppWidgetManager.getInstance(this)
            val options = manager.getAppWidgetOptions(widget!!.id!!.toInt())
            val minHeight = dpToPx(options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 1))
            val maxHeight = dpToPx(options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 1))
            val minWidth = dpToPx(options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 1))
            val maxWidth = dpToPx(options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 1))
            ToastUtils.showShort("min:($minWidth,$minHeight),max:($maxWidth,$maxHeight))")
            false
        }
        binding.btnBack.setOnClickListener(this)
        binding.btnSave.setOnClickListener(this)

        // Uses the holder chosen in initData. A null labelId means all labels; ids below 1 are
        // system labels, and the !! requires one to exist. Other ids come from LabelRepository,
        // and all labels are used when the lookup fails.
        if (currentWidgetHolderHolder.getConfig().label) {
            val labelId = widget!!.labelId
            if (labelId == null) {
                vm.updateLabel(SystemLabelHelper.getAllLabel())
            } else if (labelId < 1) {
                val label = SystemLabelHelper.findById(labelId)
                vm.updateLabel(label!!)
            } else {
                val label = LabelRepository.getLabelById(labelId)
                vm.updateLabel(label ?: SystemLabelHelper.getAllLabel())
            }
            // Writes the label picked in the UI back into the record.
            vm.labelId.observe(this) { widget!!.labelId = it }
        }

        // 小部件属性变化时刷新预览，moments 变化时同时更新已选的 Moment 文字
        widget!!.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            // Registered after initData, so the setup changes there do not trigger it. Every later
            // property change redraws the preview.
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // 46: moments 属性的数据绑定 id
                if (propertyId == 46) {
                    updateSelectedMomentStr()
                }
                updateWidgetPreview()
            }
        })

        binding.itemSettingsPicture.colorOptionB.setOnClickListener(this)
        binding.itemSettingsPicture.colorOptionA.setOnClickListener(this)
        binding.itemSettingsPicture.colorOptionC.setOnClickListener(this)
        binding.tvDebug.setOnClickListener(this)
        appWidgetHost.startListening()
    }

    /**
     * 刷新小部件预览，正在更新时只记录待处理的任务。
     */
    fun updateWidgetPreview() {
        // Each call while a refresh is running is folded into a single rerun.
        if (isUpdating) {
            hasDelayTask = true
            return
        }
        lifecycleScope.launch {
            // The view model gets the widget now if the activity is started, and again each time
            // the activity returns to STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                isUpdating = true
                vm.widget = widget!!
                isUpdating = false
                if (hasDelayTask) {
                    hasDelayTask = false
                    updateWidgetPreview()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the host that onCreate started. The edit event is reported only when widgetChanged
        // is set.
        appWidgetHost.stopListening()
        if (widgetChanged) {
            UmengEventUtils.trackEditWidget(this, widget!!, currentWidgetHolderHolder)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent before recreating, so onCreate runs initWidget again with the new
        // widget id.
        setIntent(intent)
        recreate()
    }

    /**
     * Each slider is matched by identity and writes its value straight into the widget, which
     * fires the preview callback.
     */
    override fun onSliderValueChanged(slider: SliderSettingsView, value: Int) {
        if (slider === binding.sliderFontSize) {
            widget!!.fontSize = value
        } else if (slider === binding.sliderCornerRadius) {
            widget!!.bgCornerRadius = value
        } else if (slider === binding.sliderBackgroundHeight) {
            widget!!.bgAdditionalHeight = value
        } else if (slider === binding.sliderBackgroundWidth) {
            widget!!.bgAdditionalWidth = value
            LogUtils.d(widget!!.bgAdditionalWidth)
        } else if (slider === binding.sliderBackgroundBlur) {
            widget!!.blurRadius = value
        } else if (slider === binding.sliderBackgroundAlpha) {
            // Converts the 0–100 slider back to 0–255, e.g. 40 gives 102.
            widget!!.bgAlpha = (value / 100f * 255).roundToInt()
        }
    }

    override fun onStop() {
        super.onStop()
        // Triggers RealTimeService.update every time the screen leaves the foreground, whether or
        // not the user saved.
        RealTimeService.update(this)
    }
}
