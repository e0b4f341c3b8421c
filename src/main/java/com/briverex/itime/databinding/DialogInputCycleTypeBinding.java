/*
 * Plain view binding for dialog_input_cycle_type, which holds a LinearLayout root and one
 * EditText. Both inflate overloads inflate the layout and then call bind, and bind looks the child
 * up by id and builds the holder. If the child is absent, bind throws a NullPointerException
 * naming the resource.
 */
package com.briverex.itime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briverex.itime.R;

public final class DialogInputCycleTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText txtDay;

  private DialogInputCycleTypeBinding(@NonNull LinearLayout rootView, @NonNull EditText txtDay) {
    this.rootView = rootView;
    this.txtDay = txtDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputCycleTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputCycleTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without attaching.
    // The explicit addView then attaches only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_input_cycle_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputCycleTypeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the only way out for a failed lookup: the break leaves id set to the id
    // that was missing, and success returns from inside the block.
    missingId: {
      id = R.id.input_cycle_type_txt_day;
      EditText txtDay = ViewBindings.findChildViewById(rootView, id);
      if (txtDay == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException.
      return new DialogInputCycleTypeBinding((LinearLayout) rootView, txtDay);
    }
    // The numeric id is turned into its resource name so that the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
