/*
 * Holds one focus scene: a named, icon-tagged entry with a duration, ordering value, owning user
 * id, timestamps and a sync flag. ObjectBox persists it through the PomodoroScene_ metadata and
 * PomodoroSceneCursor. It extends BaseObservable for data binding. fromMoment builds a scene from
 * a Moment by copying its name, id and timestamps and picking a random icon.
 */
package com.briverex.itime.bean;

import androidx.databinding.BaseObservable;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Unique;

import org.joda.time.DateTime;
import org.joda.time.Duration;

@Entity
public class PomodoroScene extends BaseObservable {

  /**
   * Pool that fromMoment draws from; its length sets the range of the random index.
   */
  public static String[] ICONS = {
    "📚", "📝", "🎓", "📖", "💻", "👨‍💻", "👩‍💻", "🧑‍🏫",
    "🎯", "🏋️‍♀️", "🏃‍♂️", "🚴‍♀️", "🤸‍♂️", "📊", "🔧", "⏰",
    "📅", "🧠", "💡", "🌱"
  };

  /**
   * assignable = true lets callers choose the id, which fromMoment does by reusing the Moment's
   * id.
   */
  @Id(assignable = true)
  private Long id;
  /**
   * The store enforces that no two scenes share a tableId value.
   */
  @Unique
  private String tableId;
  /**
   * Kept as a long column; the cursor leaves it out of the write while null.
   */
  @Convert(converter = ConverterUtil.DateTimeConverter.class, dbType = Long.class)
  private DateTime createTime;
  @Convert(converter = ConverterUtil.DateTimeConverter.class, dbType = Long.class)
  private DateTime updateTime;
  @Convert(converter = ConverterUtil.DateTimeConverter.class, dbType = Long.class)
  private DateTime deleteTime;
  @Convert(converter = ConverterUtil.DurationSecondConverter.class, dbType = Long.class)
  private Duration duration = Duration.ZERO;
  private String name = "";
  private String icon = "";
  private int order = 0;
  private Long userId;

  /**
   * Boxed so it may be null; the cursor stores it as 1 or 0 only when non-null.
   */
  private Boolean isSynced = false;

  public static PomodoroScene fromMoment(Moment m) {
    PomodoroScene scene = new PomodoroScene();
    scene.setName(m.getName());
    scene.setId(m.getId());
    // Math.random() lies in [0, 1), so the index runs 0 to length-1. With 20 icons, a draw of 0.57
    // gives 11.4, truncated to 11.
    scene.setIcon(ICONS[(int) (Math.random() * ICONS.length)]);
    // tableId, userId, duration, order and isSynced are not copied and keep their field defaults.
    scene.setCreateTime(m.createAt);
    scene.setUpdateTime(m.updateAt);
    scene.setDeleteTime(m.deleteAt);
    return scene;
  }

  public DateTime getCreateTime() {
    return createTime;
  }

  public DateTime getDeleteTime() {
    return deleteTime;
  }

  public Duration getDuration() {
    return duration;
  }

  public String getIcon() {
    return icon;
  }

  public Long getId() {
    return id;
  }

  public Boolean getIsSynced() {
    return isSynced;
  }

  public String getName() {
    return name;
  }

  public int getOrder() {
    return order;
  }

  public String getTableId() {
    return tableId;
  }

  public String getTitle() {
    // Joins icon and name with one space, so "📚" and "Reading" give "📚 Reading".
    return this.icon + " " + this.name;
  }

  public DateTime getUpdateTime() {
    return updateTime;
  }

  public Long getUserId() {
    return userId;
  }

  public void setCreateTime(DateTime createTime) {
    this.createTime = createTime;
  }

  public void setDeleteTime(DateTime deleteTime) {
    this.deleteTime = deleteTime;
  }

  public void setDuration(Duration duration) {
    this.duration = duration;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setIsSynced(Boolean synced) {
    isSynced = synced;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setOrder(int order) {
    this.order = order;
  }

  public void setTableId(String tableId) {
    this.tableId = tableId;
  }

  public void setUpdateTime(DateTime updateTime) {
    this.updateTime = updateTime;
  }

  public void setUserId(Long userId) {
    this.userId = userId;
  }
}
