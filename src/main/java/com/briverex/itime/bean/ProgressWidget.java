/*
 * Stores the display settings of a progress widget: a link to one Moment plus integer values for
 * progress type, colours, corner radius, layout style and text colour. It is an ObjectBox entity
 * written by ProgressWidgetCursor and is Serializable.
 */
package com.briverex.itime.bean;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToOne;

import java.io.Serializable;

@Entity
public class ProgressWidget implements Serializable {

  /**
   * Set by ProgressWidgetCursor after each put; transient keeps it out of Java serialization.
   */
  transient BoxStore __boxStore;

  /**
   * assignable = true lets callers supply the id instead of the store always choosing it.
   */
  @Id(assignable = true)
  private Long id;
  /**
   * ToOne holds the target Moment's id, which the cursor saves as momentId. It also puts the
   * Moment first when the relation requires it.
   */
  private ToOne<Moment> moment = new ToOne<>(this, ProgressWidget_.moment);

  private int progressType = 0;

  private int backgroundColor = 0x7FFFFFFF;

  private int backgroundAlpha = 0xFFFFFFFF;

  private int cornerRadius = 16;

  private int layoutStyle = 0;

  private int textColor = 0x7FFFFFFF;

  public int getBackgroundAlpha() {
    return backgroundAlpha;
  }

  public int getBackgroundColor() {
    return backgroundColor;
  }

  public int getCornerRadius() {
    return cornerRadius;
  }

  public Long getId() {
    return id;
  }

  public int getLayoutStyle() {
    return layoutStyle;
  }

  public ToOne<Moment> getMoment() {
    return moment;
  }

  public int getProgressType() {
    return progressType;
  }

  public int getTextColor() {
    return textColor;
  }

  public void setBackgroundAlpha(int backgroundAlpha) {
    this.backgroundAlpha = backgroundAlpha;
  }

  public void setBackgroundColor(int backgroundColor) {
    this.backgroundColor = backgroundColor;
  }

  public void setCornerRadius(int cornerRadius) {
    this.cornerRadius = cornerRadius;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setLayoutStyle(int layoutStyle) {
    this.layoutStyle = layoutStyle;
  }

  public void setMoment(ToOne<Moment> moment) {
    this.moment = moment;
  }

  public void setProgressType(int progressType) {
    this.progressType = progressType;
  }

  public void setTextColor(int textColor) {
    this.textColor = textColor;
  }
}
