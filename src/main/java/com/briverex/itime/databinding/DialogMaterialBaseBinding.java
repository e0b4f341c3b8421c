/*
 * View binding for dialog_material_base: a LinearLayout root with three MaterialButtons, a content
 * LinearLayout, a header ImageView and a ProgressBar. inflate always inflates detached, optionally
 * adds the view to the parent, and then calls bind. bind looks up the six children in turn and
 * builds the holder only when all are found. Otherwise it throws a NullPointerException naming the
 * first id it could not find.
 */
package com.briverex.itime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.briverex.itime.R;

public final class DialogMaterialBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCenter;

  @NonNull
  public final MaterialButton btnLeft;

  @NonNull
  public final MaterialButton btnRight;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final ImageView dialogHeader;

  @NonNull
  public final ProgressBar progressBar;

  private DialogMaterialBaseBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCenter, @NonNull MaterialButton btnLeft,
      @NonNull MaterialButton btnRight, @NonNull LinearLayout contentView,
      @NonNull ImageView dialogHeader, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.btnCenter = btnCenter;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.contentView = contentView;
    this.dialogHeader = dialogHeader;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMaterialBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMaterialBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that addView below does the attaching. Passing attachToParent true
    // with a null parent fails at that call.
    View root = inflater.inflate(R.layout.dialog_material_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMaterialBaseBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and stop at the first miss, so only one id is reported. For
    // example, if btn_left and progress are both absent, the message names btn_left, because
    // btn_center passed and the check for btn_left runs before the one for progress.
    missingId: {
      // id is reassigned before each lookup, so after a break it names the view that was not
      // found.
      id = R.id.btn_center;
      MaterialButton btnCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnCenter == null) {
        break missingId;
      }

      id = R.id.btn_left;
      MaterialButton btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      MaterialButton btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.dialog_header;
      ImageView dialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeader == null) {
        break missingId;
      }

      // The view is found under the id progress but exposed as progressBar.
      id = R.id.progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // All six children are non-null here. The cast requires the root to be a LinearLayout.
      return new DialogMaterialBaseBinding((LinearLayout) rootView, btnCenter, btnLeft, btnRight,
          contentView, dialogHeader, progressBar);
    }
    // The numeric id that failed becomes its resource name in the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
