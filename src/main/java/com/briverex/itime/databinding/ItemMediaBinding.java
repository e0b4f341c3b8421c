/*
 * Describes the item_media layout: its cover image, progress bar and close view, plus two bindable
 * inputs, a Media object and a noCover flag. Subclasses implement the two setters, which store the
 * value and schedule a rebind; the getters return the stored fields. The static inflate and bind
 * helpers resolve this layout by its id, using DataBindingUtil's default component when none is
 * given.
 */
package com.briverex.itime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.itime.R;

/**
 * Base binding for item_media.
 */
public abstract class ItemMediaBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imgCover;

  @NonNull
  public final android.widget.ProgressBar progress;

  /**
   * A TextView whose visibility the subclass ties to a local media item.
   */
  @NonNull
  public final android.widget.TextView imgClose;

  /**
   * May be null; the subclass then hides the close view.
   */
  @Bindable
  protected com.briverex.itime.api.result.Media media;

  /**
   * A Boolean object, so it can be null, and null counts as not true when the visibility is
   * computed.
   */
  @Bindable
  protected java.lang.Boolean noCover;

  protected ItemMediaBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imgCover, android.widget.ProgressBar progress, android.widget.TextView imgClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCover = imgCover;
    this.progress = progress;
    this.imgClose = imgClose;
  }

  /**
   * Implementations store the value and flag a rebind; see the subclass.
   */
  public abstract void setMedia(@Nullable com.briverex.itime.api.result.Media media);

  @Nullable
  public com.briverex.itime.api.result.Media getMedia() {
    return media;
  }

  public abstract void setNoCover(@Nullable java.lang.Boolean noCover);

  @Nullable
  public java.lang.Boolean getNoCover() {
    return noCover;
  }

  @NonNull
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving attachment to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMediaBinding>inflateInternal(inflater, R.layout.item_media, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMediaBinding>inflateInternal(inflater, R.layout.item_media, null, false, component);
  }

  public static ItemMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMediaBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMediaBinding)bind(component, view, R.layout.item_media);
  }
}
