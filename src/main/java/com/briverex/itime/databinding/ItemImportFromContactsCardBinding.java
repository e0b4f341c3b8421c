/*
 * Holds the import and dismiss buttons of the item_import_from_contacts_card layout and the static
 * factories that inflate or bind it. The short inflate and bind forms pass DataBindingUtil's
 * default component. They reach inflateInternal or the base bind with this layout's id.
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
 * Base binding for item_import_from_contacts_card.
 */
public abstract class ItemImportFromContactsCardBinding extends ViewDataBinding {
  /**
   * Found by its id during mapping and handed in by the subclass constructor.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton btnImport;

  /**
   * Unlike btnImport, it has no mapped id and is located through its binding tag.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton btnDismiss;

  /**
   * The subclass passes bindings[2] as btnImport and bindings[3] as btnDismiss.
   */
  protected ItemImportFromContactsCardBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton btnImport, com.google.android.material.button.MaterialButton btnDismiss) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnImport = btnImport;
    this.btnDismiss = btnDismiss;
  }

  @NonNull
  public static ItemImportFromContactsCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemImportFromContactsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With false, root only supplies layout parameters and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImportFromContactsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemImportFromContactsCardBinding>inflateInternal(inflater, R.layout.item_import_from_contacts_card, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemImportFromContactsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemImportFromContactsCardBinding>inflateInternal(inflater, R.layout.item_import_from_contacts_card, null, false, component);
  }

  public static ItemImportFromContactsCardBinding bind(@NonNull View view) {
    // Wraps an existing view of this layout instead of inflating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemImportFromContactsCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemImportFromContactsCardBinding)bind(component, view, R.layout.item_import_from_contacts_card);
  }
}
