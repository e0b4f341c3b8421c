/*
 * Models an event whose type is a MomentType such as countdown, anniversary or birthday; it is
 * stored by ObjectBox, shown in a multi-type list and observed through data binding. Dates are
 * kept as Joda types and persisted through converters as longs, ints or strings. Most setters for
 * bound fields call notifyPropertyChanged so that bound views refresh. Several getters derive
 * their value instead of returning the raw field: the solar date falls back to the source date or
 * to today, the target date depends on the type and the anniversary mode, and enabled means
 * neither deleted nor archived. Labels reach a moment through a backlink to Label's moments
 * relation, and equals and hashCode rest on the id alone.
 */
package com.briverex.itime.bean;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;
import com.briverex.itime.BR;
import com.briverex.itime.api.result.enums.MomentType;
import com.briverex.itime.bean.converters.CountdownFormatConverter;
import com.briverex.itime.bean.converters.LocalDateConverter;
import com.briverex.itime.bean.converters.LocalTimeConverter;
import com.briverex.itime.bean.converters.MomentTypeConverter;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Backlink;
import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;
import io.objectbox.annotation.Transient;
import io.objectbox.relation.ToMany;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

@Entity
public class Moment extends Base implements Serializable, MultiItemEntity {
    /**
     * Reference to the store that the labels ToMany uses to load and save links. The transient
     * keyword keeps it out of Java serialization.
     */
    transient BoxStore __boxStore;

    @NonNull
    @Bindable
    private String name = "";
    @Bindable
    private String note = "";

    /**
     * The three dates go to the database as Long through LocalDateConverter, and time goes as
     * Integer through LocalTimeConverter.
     */
    @Convert(converter = LocalDateConverter.class, dbType = Long.class)
    @Bindable
    private LocalDate solarDate;
    @Convert(converter = LocalDateConverter.class, dbType = Long.class)
    @Bindable
    private LocalDate sourceSolarDate;  // original date
    @Convert(converter = LocalDateConverter.class, dbType = Long.class)
    @Bindable
    private LocalDate startDate;

    @Convert(converter = LocalTimeConverter.class, dbType = Integer.class)
    @Bindable
    private LocalTime time;  // nullable
    @Convert(converter = ConverterUtil.DateTimeConverter.class, dbType = Long.class)
    private DateTime pauseAt;

    @Deprecated
    @Convert(converter = ConverterUtil.DateTimeConverter.class, dbType = Long.class)
    private DateTime dateTime = null;
    @Deprecated
    @Bindable
    private int periodType = PERIOD_NONE;
    @Convert(converter = CountdownFormatConverter.class, dbType = String.class)
    private CountdownFormat countdownFormat = CountdownFormat.getDefault();
    @Convert(converter = ConverterUtil.DateTimeConverter.class, dbType = Long.class)
    private DateTime archivedAt;
    /**
     * Read by getTargetDate. For an anniversary or birthday, 0 selects the raw source date; the
     * default 1 and every other value use the solar date.
     */
    private int anniversaryMode = 1;

    public static final int PERIOD_NONE = 0;
    public static final int PERIOD_WEEK = -1;
    public static final int PERIOD_MONTH = -2;
    public static final int PERIOD_YEAR = -3;

    private String image = "";
    /**
     * -1 is both the default and the value setImage resets this field to whenever the image
     * changes.
     */
    private int imagePrimaryColor = -1;

    /**
     * Indexed so that lookups by uuid can use the index. New moments start with an empty string.
     */
    @Index
    private String uuid = "";

    @Convert(converter = MomentTypeConverter.class, dbType = String.class)
    private MomentType type = MomentType.COUNTDOWN;

    private boolean showInLockScreen = false;

    /**
     * Assignable, so an id set by the app before put is kept. It is boxed and stays null until
     * setId is called.
     */
    @Id(assignable = true)
    private Long id;

    private int position = -1;

    public boolean showShortcut = false;

    public boolean showNotification = false;

    public boolean needUpdate = false;

    @Bindable
    private int expiryAction = 0;

    private int dateType;

    private String rrule;

    private String bgPicturePath;

    private String bgVideoPath;

    // 动态属性，只能通过get获取，且未绑定数据库，只存在于app内存中
    @Transient
    private int itemType;

    private boolean isExpanded = false;
    //是否与其他事件重合
    private boolean isOverlap = false;

    private String icsEventUID;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    @Backlink(to = "moments")
    @Expose(serialize = false, deserialize = false)
    public ToMany<Label> labels = new ToMany<>(this, Moment_.labels);

    /**
     * 未设置阳历时间时，优先返回源日期，否则记录当天日期。
     */
    public LocalDate getSolarDate() {
        // With solarDate null and a source date set, the source date is returned and nothing is
        // stored. With both null, today's date is created and kept in solarDate, so later calls
        // return that same day.
        if (solarDate == null && sourceSolarDate != null) {
            return sourceSolarDate;
        }
        if (solarDate == null)
            solarDate = new LocalDate();
        return solarDate;
    }

    public DateTime getSolarDateTime() {
        // Goes through getSolarDate, so it inherits its fallbacks; a null time is passed straight
        // to Joda.
        return getSolarDate().toDateTime(time);
    }

    public void setSolarDate(LocalDate solarDate) {
        this.solarDate = solarDate;
        notifyPropertyChanged(BR.solarDate);
    }

    public LocalDate getSourceSolarDate() {
        // Because getSolarDate may store today's date into solarDate, reading the source date can
        // change the object when both dates are unset.
        if (sourceSolarDate == null)
            return getSolarDate(); // 未设置时回退到阳历日期
        return sourceSolarDate;
    }

    public void setSourceSolarDate(LocalDate sourceSolarDate) {
        this.sourceSolarDate = sourceSolarDate;
        notifyPropertyChanged(BR.sourceSolarDate);
    }

    public LocalDate getStartDate() {
        return startDate;
    }

    public void setStartDate(LocalDate startDate) {
        this.startDate = startDate;
    }

    public LocalTime getTime() {
        return time;
    }

    public void setTime(LocalTime time) {
        this.time = time;
        notifyPropertyChanged(BR.time);
    }

    @Deprecated
    public DateTime getDateTime() {
        return dateTime;
    }

    @Deprecated
    public void setDateTime(DateTime dateTime) {
        this.dateTime = dateTime;
    }

    public Long getId() {
        return id;
    }

    /**
     * Takes a primitive, so once set, the id cannot be cleared back to null through this setter.
     */
    public void setId(long id) {
        this.id = id;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public void setName(@NonNull String name) {
        this.name = name;
        notifyPropertyChanged(BR.name);
    }

    @Deprecated
    public int getPeriodType() {
        return periodType;
    }

    public void setPeriodType(int periodType) {
        this.periodType = periodType;
        notifyPropertyChanged(BR.periodType);
    }

    public CountdownFormat getCountdownFormat() {
        return countdownFormat;
    }

    public void setCountdownFormat(CountdownFormat countdownFormat) {
        this.countdownFormat = countdownFormat;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
        notifyPropertyChanged(BR.note);
    }

    public boolean isArchived() {
        return archivedAt != null;
    }

    public DateTime getArchivedAt() {
        return archivedAt;
    }

    public void setArchivedAt(DateTime archivedAt) {
        this.archivedAt = archivedAt;
    }


    @Bindable
    public String getImage() {
        // An image set to null reads back as an empty string.
        if (image == null) return "";
        return image;
    }

    public void setImage(String image) {
        this.image = image;
        // Any image change resets the primary color to -1, so a caller setting both must call
        // setImagePrimaryColor after setImage.
        imagePrimaryColor = -1;
        notifyPropertyChanged(BR.image);
    }

    public int getImagePrimaryColor() {
        return imagePrimaryColor;
    }

    public void setImagePrimaryColor(int imagePrimaryColor) {
        this.imagePrimaryColor = imagePrimaryColor;
    }


    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean isEnabled() {
        // deleteAt comes from Base. A moment is enabled only while neither deleteAt nor archivedAt
        // is set.
        return deleteAt == null && archivedAt == null;
    }

    public boolean isDeleted() {
        return deleteAt != null;
    }

    public MomentType getType() {
        return type;
    }

    public void setType(MomentType type) {
        this.type = type;
    }

    /**
     * 是否为全天
     */
    public boolean isAllDay() {
        // A null time marks an all-day moment.
        return time == null;
    }

    public boolean isShowInLockScreen() {
        return showInLockScreen;
    }

    public void setShowInLockScreen(boolean showInLockScreen) {
        this.showInLockScreen = showInLockScreen;
    }

    public boolean isAnniversary() {
        return type == MomentType.ANNIVERSARY || type == MomentType.BIRTHDAY;
    }

    public DateTime getPauseAt() {
        return pauseAt;
    }

    public void setPauseAt(DateTime pauseAt) {
        this.pauseAt = pauseAt;
    }

    private DateTime getTimeAnchor() {
        // A paused moment is measured from its pause instant instead of the current time.
        return pauseAt == null ? DateTime.now() : pauseAt;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isShowShortcut() {
        return showShortcut;
    }

    public void setShowShortcut(boolean showShortcut) {
        this.showShortcut = showShortcut;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public int getAnniversaryMode() {
        return anniversaryMode;
    }

    public void setAnniversaryMode(int anniversaryMode) {
        this.anniversaryMode = anniversaryMode;
    }

    public int getExpiryAction() {
        return expiryAction;
    }

    public void setExpiryAction(int expiryAction) {
        this.expiryAction = expiryAction;
        notifyPropertyChanged(BR.expiryAction);
    }

    public LocalDate getTargetDate() {
        // Only an anniversary or birthday with mode 0 returns the raw sourceSolarDate. It skips
        // the fallback in getSourceSolarDate, so the result is null when that date was never set.
        // Every other case goes through getSolarDate.
        if (isAnniversary() && anniversaryMode == 0) {
            return sourceSolarDate;
        }
        return getSolarDate();
    }

    public int getDateType() {
        return dateType;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    public String getRrule() {
        return rrule;
    }

    public void setRrule(String rrule) {
        this.rrule = rrule;
    }

    public String getBgPicturePath() {
        return bgPicturePath;
    }

    public void setBgPicturePath(String bgPicturePath) {
        this.bgPicturePath = bgPicturePath;
    }

    public String getBgVideoPath() {
        return bgVideoPath;
    }

    public void setBgVideoPath(String bgVideoPath) {
        this.bgVideoPath = bgVideoPath;
    }

    public boolean isOverlap() {
        return isOverlap;
    }

    public void setOverlap(boolean overlap) {
        isOverlap = overlap;
    }

    public String getIcsEventUID() {
        return icsEventUID;
    }

    public void setIcsEventUID(String icsEventUID) {
        this.icsEventUID = icsEventUID;
    }

    @Override
    public boolean equals(Object o) {
        // Equality is by id alone: a moment whose id is null equals no object, not even itself.
        return o instanceof Moment && ((Moment) o).getId() != null && ((Moment) o).getId().equals(getId());
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal ids give equal hashes, and a null id hashes to 0.
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString() {
        return "Moment{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", note='" + note + '\'' +
                ", periodType=" + periodType +
                ", image='" + image + '\'' +
                ", imagePrimaryColor=" + imagePrimaryColor +
                ", uuid='" + uuid + '\'' +
                ", solarDate=" + solarDate +
                ", time=" + time +
                ", pauseAt=" + pauseAt +
                ", position=" + position +
                ", showShortcut=" + showShortcut +
                ", showNotification=" + showNotification +
                ", needUpdate=" + needUpdate +
                ", dateType=" + dateType +
                ", expiryAction=" + expiryAction +
                ", isExpanded=" + isExpanded +
                '}';
    }
}
