/*
 * Gives typed access to the ExoPlayer PlayerView in the fragment_bg_video layout and offers static
 * factories to inflate that layout or bind to an existing view of it. Each inflate overload
 * reaches inflateInternal with R.layout.fragment_bg_video, substituting the default binding
 * component when none is given. bind goes through the base lookup with the same layout id and
 * casts the result to this type. The subclass finds the player view and manages rebinds.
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
 * Base binding for fragment_bg_video.
 */
public abstract class FragmentBgVideoBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.exoplayer2.ui.PlayerView playerView;

  /**
   * playerView is set once, from the view the subclass placed at binding slot 1.
   */
  protected FragmentBgVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.exoplayer2.ui.PlayerView playerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerView = playerView;
  }

  @NonNull
  public static FragmentBgVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params until the caller
    // attaches it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBgVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBgVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, LayoutInflater adds the tree to root and requires root to be
    // non-null.
    return ViewDataBinding.<FragmentBgVideoBinding>inflateInternal(inflater, R.layout.fragment_bg_video, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentBgVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBgVideoBinding>inflateInternal(inflater, R.layout.fragment_bg_video, null, false, component);
  }

  public static FragmentBgVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBgVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from fragment_bg_video, since the base lookup
    // picks the binding class by layout id.
    return (FragmentBgVideoBinding)bind(component, view, R.layout.fragment_bg_video);
  }
}
