/*
 * Gives typed, non-null access to the views of the widget_2x2_clipboard layout. Both inflate
 * overloads build the tree from that layout and pass its root to bind. bind finds each required
 * child by id, then either returns a binding holding them all or throws, naming the first id it
 * could not find.
 */
package com.briverex.itime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briverex.itime.R;

public final class Widget2x2ClipboardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView background;

  /**
   * Refers to the same object as the root view: bind casts the root instead of looking up a child
   * id, so the layout needs no separate container id.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView splitLine;

  @NonNull
  public final ImageView stack;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvPrefix;

  @NonNull
  public final TextView tvSuffix;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after each child reference has been checked for
   * null.
   */
  private Widget2x2ClipboardBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView background, @NonNull RelativeLayout container,
      @NonNull ImageView splitLine, @NonNull ImageView stack, @NonNull TextView tvDays,
      @NonNull TextView tvPrefix, @NonNull TextView tvSuffix, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.background = background;
    this.container = container;
    this.splitLine = splitLine;
    this.stack = stack;
    this.tvDays = tvDays;
    this.tvPrefix = tvPrefix;
    this.tvSuffix = tvSuffix;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Widget2x2ClipboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Widget2x2ClipboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so it supplies layout parameters only; attaching is
    // done below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_2x2_clipboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Widget2x2ClipboardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order, so when several views are absent only the earliest is named;
    // for example, a layout missing both split_line and tv_title reports split_line.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // This cast comes after the background lookup, so a root that is not a RelativeLayout raises
      // ClassCastException only when background was found.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.split_line;
      ImageView splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.stack;
      ImageView stack = ViewBindings.findChildViewById(rootView, id);
      if (stack == null) {
        break missingId;
      }

      id = R.id.tv_days;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_prefix;
      TextView tvPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvPrefix == null) {
        break missingId;
      }

      id = R.id.tv_suffix;
      TextView tvSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvSuffix == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new Widget2x2ClipboardBinding((RelativeLayout) rootView, background, container,
          splitLine, stack, tvDays, tvPrefix, tvSuffix, tvTitle);
    }
    // getResourceName returns the full package:type/entry form, such as
    // com.briverex.itime:id/tv_days, which ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
