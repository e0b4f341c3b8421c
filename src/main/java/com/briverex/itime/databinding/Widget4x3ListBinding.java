/*
 * Binds the six required children of the widget_4x3_list layout, a ListView, three images, a title
 * bar and a title text, to final fields on one object. inflate inflates that layout and delegates
 * to bind. bind looks the children up by id in a fixed order and either returns the filled object
 * or throws an exception naming the first missing id, so a built instance never holds a null view.
 */
package com.briverex.itime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briverex.itime.R;

public final class Widget4x3ListBinding implements ViewBinding {
  /**
   * The view passed to bind. getRoot returns it, and rootLayout points at the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgBottom;

  @NonNull
  public final ImageView bgHeader;

  @NonNull
  public final ImageView listWidgetBtnSort;

  @NonNull
  public final ListView listWidgetMoment;

  @NonNull
  public final RelativeLayout mainRlxTitleBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Same instance as rootView, taken from the cast of the root rather than from a child lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Private, so instances exist only after bind has found every child.
   */
  private Widget4x3ListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgBottom,
      @NonNull ImageView bgHeader, @NonNull ImageView listWidgetBtnSort,
      @NonNull ListView listWidgetMoment, @NonNull RelativeLayout mainRlxTitleBar,
      @NonNull TextView tvTitle, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.bgBottom = bgBottom;
    this.bgHeader = bgHeader;
    this.listWidgetBtnSort = listWidgetBtnSort;
    this.listWidgetMoment = listWidgetMoment;
    this.mainRlxTitleBar = mainRlxTitleBar;
    this.tvTitle = tvTitle;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Widget4x3ListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, otherwise parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static Widget4x3ListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than the parent. The
    // parent still supplies layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.widget_4x3_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a RelativeLayout, otherwise the cast throws ClassCastException.
   */
  @NonNull
  public static Widget4x3ListBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // A break leaves id at the failed lookup. For example, if list_widget_moment is missing,
    // main_rlx_title_bar and tv_title are never checked, and the message names list_widget_moment.
    missingId: {
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.bg_bottom;
      ImageView bgBottom = ViewBindings.findChildViewById(rootView, id);
      if (bgBottom == null) {
        break missingId;
      }

      id = R.id.bg_header;
      ImageView bgHeader = ViewBindings.findChildViewById(rootView, id);
      if (bgHeader == null) {
        break missingId;
      }

      id = R.id.list_widget_btn_sort;
      ImageView listWidgetBtnSort = ViewBindings.findChildViewById(rootView, id);
      if (listWidgetBtnSort == null) {
        break missingId;
      }

      id = R.id.list_widget_moment;
      ListView listWidgetMoment = ViewBindings.findChildViewById(rootView, id);
      if (listWidgetMoment == null) {
        break missingId;
      }

      id = R.id.main_rlx_title_bar;
      RelativeLayout mainRlxTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (mainRlxTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. Three arguments are ImageViews, so their
      // order matters and a swap would still compile.
      return new Widget4x3ListBinding((RelativeLayout) rootView, bgBottom, bgHeader,
          listWidgetBtnSort, listWidgetMoment, mainRlxTitleBar, tvTitle, rootLayout);
    }
    // Produces the package:id/entry name that is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
