/*
 * Holds the settings of one home screen widget as an ObjectBox entity that is also observable for
 * Android data binding. Most setters store the value and then call notifyPropertyChanged with the
 * matching BR id so bound views refresh; setDataId, setId, setType, setMoments and
 * setPomodoroScenes store without notifying. The widget links to many moments and pomodoro scenes
 * through ToMany holders, which setNewMoments and setNewPomodoroScenes refill in place, and it
 * keeps an older single-moment ToOne. init sizes a new widget from cell counts derived from the
 * screen width.
 */
package com.briverex.itime.bean;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.briverex.itime.BR;
import com.briverex.itime.bean.enumeration.WidgetType;
import com.briverex.itime.util.DisplayUtil;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of a desktop widget, linked to moments or pomodoro scenes.
 */
@Entity
public class Widget extends BaseObservable {

    /**
     * Transient, so it is not stored as a column.
     */
    transient BoxStore __boxStore;

    /**
     * Assignable, so a caller may set the id itself through either setId overload.
     */
    @Id(assignable = true)
    private Long id;

    /**
     * Starts as T2x2 and is stored as an Integer through WidgetTypeConverter.
     */
    @NonNull
    @Convert(converter = WidgetType.WidgetTypeConverter.class, dbType = Integer.class)
    private WidgetType type = WidgetType.T2x2;

    private int bgColor = 0; // 背景颜色
    /**
     * Alpha runs from 0, fully transparent, to 255, so the default is fully opaque.
     */
    private int bgAlpha = 255; // 背景透明度 from 0-255
    private int textColor = -1; // 字体颜色
    private int fontSize = -1; // 字体大小

    /**
     * getRealHeight adds this to height.
     */
    private int bgAdditionalHeight = 0; // 背景额外高度
    private int bgAdditionalWidth = 0; // 背景额外于宽度
    /**
     * It has no initializer, so it starts at 0 like the other int fields.
     */
    private int bgCornerRadius; // 背景圆角
    private int blurRadius = 0; // 模糊半径

    private int width = 0;
    private int height = 0;
    private int layoutStyle = 0;

    private String bgImage = "";
    private Long labelId;

    private int progressType = 0;

    /**
     * Boxed, so it stays null until an index is set.
     */
    private Integer currentMomentIndex;
    /**
     * Each holder is bound to this widget and its relation in Widget_; setNewMoments and
     * setNewPomodoroScenes change the contents rather than the holder.
     */
    private ToMany<PomodoroScene> pomodoroScenes = new ToMany<>(this, Widget_.pomodoroScenes);
    private ToMany<Moment> moments = new ToMany<>(this, Widget_.moments);
    @Deprecated
    private ToOne<Moment> moment = new ToOne<>(this, Widget_.moment);


    /**
     * Not bindable, and its setter sends no change notice.
     */
    private Long dataId;
    private boolean configured = false; // whether the widget is configured

    /**
     * Initialize the widget with cell size. A cell is a sixth of the screen width.
     *
     */
    static Widget init(int widthCell, int heightCell) {
        // Integer division trims the cell size: with a screen width of 1080 each cell is 180, so
        // init(2, 2) gives a 360 by 360 widget, and a width of 1085 still gives cells of 180. Only
        // width and height are set; every other field keeps its default.
        int cellSize = DisplayUtil.INSTANCE.ScreenWidth() / 6;
        Widget widget = new Widget();
        widget.width = widthCell * cellSize;
        widget.height = heightCell * cellSize;
        return widget;
    }

    /* getter & setter */
    @Bindable
    public int getBgAdditionalHeight() {
        return bgAdditionalHeight;
    }

    public void setBgAdditionalHeight(int bgAdditionalHeight) {
        this.bgAdditionalHeight = bgAdditionalHeight;
        notifyPropertyChanged(BR.bgAdditionalHeight);
    }

    @Bindable
    public int getBgAdditionalWidth() {
        return bgAdditionalWidth;
    }

    public void setBgAdditionalWidth(int bgAdditionalWidth) {
        this.bgAdditionalWidth = bgAdditionalWidth;
        notifyPropertyChanged(BR.bgAdditionalWidth);
    }

    @Bindable
    public int getBgAlpha() {
        return bgAlpha;
    }

    public void setBgAlpha(@IntRange(from = 0, to = 255) int bgAlpha) {
        this.bgAlpha = bgAlpha;
        notifyPropertyChanged(BR.bgAlpha);
    }

    @Bindable
    public Integer getBgColor() {
        return bgColor;
    }

    public void setBgColor(@ColorInt Integer bgColor) {
        this.bgColor = bgColor;
        notifyPropertyChanged(BR.bgColor);
    }

    @Bindable
    public int getBgCornerRadius() {
        return bgCornerRadius;
    }

    public void setBgCornerRadius(int bgCornerRadius) {
        this.bgCornerRadius = bgCornerRadius;
        notifyPropertyChanged(BR.bgCornerRadius);
    }

    @Bindable
    public String getBgImage() {
        return bgImage;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
        notifyPropertyChanged(BR.bgImage);
    }

    @Bindable
    public int getBlurRadius() {
        return blurRadius;
    }

    public void setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
        notifyPropertyChanged(BR.blurRadius);
    }

    /**
     * Looks up the configuration activity for the current type through WidgetType.
     */
    public Class<?> getConfigActivity() {
        return WidgetType.getConfigActivity(type);
    }

    @Bindable
    public Integer getCurrentMomentIndex() {
        return currentMomentIndex;
    }

    public Long getDataId() {
        return dataId;
    }

    /**
     * Builds a new list of the linked moments whose isEnabled is true, in relation order; with no
     * enabled moments it returns an empty list, never null.
     */
    public List<Moment> getEnabledMoments() {
        List<Moment> list = new ArrayList<>();
        for (Moment moment : moments) {
            if (moment.isEnabled()) {
                list.add(moment);
            }
        }
        return list;
    }

    @Bindable
    public int getFontSize() {
        return fontSize;
    }

    @Bindable
    public int getHeight() {
        return height;
    }

    public Long getId() {
        return id;
    }

    @Bindable
    public Long getLabelId() {
        return labelId;
    }

    @Bindable
    public int getLayoutStyle() {
        return layoutStyle;
    }

    @Bindable
    public ToOne<Moment> getMoment() {
        return moment;
    }

    @Bindable
    public ToMany<Moment> getMoments() {
        return moments;
    }


    @Bindable
    public ToMany<PomodoroScene> getPomodoroScenes() {
        return pomodoroScenes;
    }

    @Bindable
    public Integer getProgressType() {
        return progressType;
    }

    /**
     * Adds the extra background height to the widget height, so 360 plus 40 gives 400; width has
     * no such sum here.
     */
    @Bindable
    public int getRealHeight() {
        return height + bgAdditionalHeight;
    }

    @Bindable
    public Integer getTextColor() {
        return textColor;
    }

    /**
     * Not bindable, and setType sends no notification, so a type change reaches no listener.
     */
    @NonNull
    public WidgetType getType() {
        return type;
    }

    @Bindable
    public int getWidth() {
        return width;
    }

    @Bindable
    public boolean isConfigured() {
        return configured;
    }

    public void setConfigured(boolean configured) {
        this.configured = configured;
        notifyPropertyChanged(BR.configured);
    }

    public void setCurrentMomentIndex(Integer currentMomentIndex) {
        this.currentMomentIndex = currentMomentIndex;
        notifyPropertyChanged(BR.currentMomentIndex);
    }

    public void setDataId(Long dataId) {
        this.dataId = dataId;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
        notifyPropertyChanged(BR.fontSize);
    }

    public void setHeight(int height) {
        this.height = height;
        notifyPropertyChanged(BR.height);
    }

    public void setId(Long id) {
        this.id = id;
    }
    /**
     * Unboxes its argument, so a null Integer throws a NullPointerException.
     */
    public void setId(Integer id) {
        this.id = Long.valueOf(id);
    }

    public void setLabelId(Long labelId) {
        this.labelId = labelId;
        notifyPropertyChanged(BR.labelId);
    }

    public void setLayoutStyle(int layoutStyle) {
        this.layoutStyle = layoutStyle;
        notifyPropertyChanged(BR.layoutStyle);
        notifyPropertyChanged(BR.layoutStyle);
    }

    /**
     * Changes the target of the existing ToOne rather than replacing the holder, so the holder
     * stays bound to this widget.
     */
    public void setMoment(Moment moment) {
        this.moment.setTarget(moment);
        notifyPropertyChanged(BR.moment);
    }

    /**
     * Replaces the holder itself and, unlike setNewMoments, sends no notification.
     */
    public void setMoments(ToMany<Moment> moments) {
        this.moments = moments;
    }

    /**
     * Clears first and then copies the given list, so the relation ends up holding exactly its
     * elements.
     */
    public void setNewMoments(List<Moment> moments) {
        this.moments.clear();
        this.moments.addAll(moments);
        notifyPropertyChanged(BR.newMoments);
    }

    public void setNewPomodoroScenes(List<PomodoroScene> pomodoroScenes) {
        this.pomodoroScenes.clear();
        this.pomodoroScenes.addAll(pomodoroScenes);
        notifyPropertyChanged(BR.newPomodoroScenes);
    }

    @Bindable
    public void setPomodoroScenes(ToMany<PomodoroScene> pomodoroScenes) {
        this.pomodoroScenes = pomodoroScenes;
    }

    /**
     * Unboxes into the int field, so null throws a NullPointerException; setBgColor and
     * setTextColor behave the same way.
     */
    public void setProgressType(Integer progressType) {
        this.progressType = progressType;
        notifyPropertyChanged(BR.progressType);
    }

    public void setTextColor(@ColorInt Integer textColor) {
        this.textColor = textColor;
        notifyPropertyChanged(BR.textColor);
    }

    public void setType(@NonNull WidgetType type) {
        this.type = type;
    }

    public void setWidth(int width) {
        this.width = width;
        notifyPropertyChanged(BR.width);
    }

    /**
     * Prints one field per line, leaving out the relations and dataId.
     */
    @Override
    public String toString() {
        return "Widget{" +
                "\nid=" + id +
                ",\n type=" + type +
                ",\n bgColor=" + bgColor +
                ",\n bgAlpha=" + bgAlpha +
                ",\n textColor=" + textColor +
                ",\n fontSize=" + fontSize +
                ",\n currentMomentIndex=" + currentMomentIndex +
                ",\n bgAdditionalHeight=" + bgAdditionalHeight +
                ",\n bgAdditionalWidth=" + bgAdditionalWidth +
                ",\n bgCornerRadius=" + bgCornerRadius +
                ",\n blurRadius=" + blurRadius +
                ",\n width=" + width +
                ",\n height=" + height +
                ",\n layoutStyle=" + layoutStyle +
                ",\n bgImage='" + bgImage + '\'' +
                ",\n labelId=" + labelId +
                ",\n progressType=" + progressType +
                ",\n configured=" + configured +
                "\n}";
    }
}
