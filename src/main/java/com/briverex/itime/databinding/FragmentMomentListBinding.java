/*
 * Typed handle for the fragment_moment_list layout. Its final fields expose the header views, the
 * tag row, the search, sort and add buttons, the scrolling list and two included card bindings.
 * The constructor only stores what a subclass has resolved, and parameter names differ from field
 * names: ivArrow receives tagsIcon and cardImport receives importContactsCard, so arguments match
 * by position. The static inflate and bind overloads all resolve to fragment_moment_list, and the
 * short ones supply DataBindingUtil's default component.
 */
package com.briverex.itime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.briverex.itime.R;

public abstract class FragmentMomentListBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton btnAdd;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final ImageView btnSort;

  /**
   * A nested binding for an included layout rather than a plain view; the card's own views are
   * reached through this object.
   */
  @NonNull
  public final ItemImportFromContactsCardBinding cardImport;

  @NonNull
  public final ItemWelcomeCardBinding cardWelcome;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Filled from the tagsIcon constructor argument.
   */
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView tvHomeDate;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvTags;

  /**
   * Argument order must match the assignments below. A misordered call would silently swap views
   * of the same type, such as the three ImageViews or the three TextViews, with no compile error.
   */
  protected FragmentMomentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton addButton, ImageView searchButton, ImageView sortButton,
      ItemImportFromContactsCardBinding importContactsCard, ItemWelcomeCardBinding welcomeCard,
      ImageView avatarImage, ImageView tagsIcon, LinearLayout tagsLayout,
      NestedScrollView nestedScrollView, RecyclerView recyclerView, ConstraintLayout headerLayout,
      TextView homeDateText, TextView nickText, TextView tagsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = addButton;
    this.btnSearch = searchButton;
    this.btnSort = sortButton;
    this.cardImport = importContactsCard;
    this.cardWelcome = welcomeCard;
    this.ivAvatar = avatarImage;
    this.ivArrow = tagsIcon;
    this.llTags = tagsLayout;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.headerLayout = headerLayout;
    this.tvHomeDate = homeDateText;
    this.tvNick = nickText;
    this.tvTags = tagsText;
  }

  @NonNull
  public static FragmentMomentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the view is inflated standalone and receives no layout parameters from
    // a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMomentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root at most supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMomentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMomentListBinding>inflateInternal(inflater, R.layout.fragment_moment_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMomentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMomentListBinding>inflateInternal(inflater, R.layout.fragment_moment_list, null, false, component);
  }

  public static FragmentMomentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMomentListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts to this type, so the view must come from fragment_moment_list.
    return (FragmentMomentListBinding)bind(component, view, R.layout.fragment_moment_list);
  }
}
