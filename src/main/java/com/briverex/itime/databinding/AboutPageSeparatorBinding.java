/*
 * Wraps the root of the about_page_separator layout without looking up any child views; the
 * inflate overloads create that layout and pass its root to bind, and getRoot hands it back.
 */
package com.briverex.itime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briverex.itime.R;

public final class AboutPageSeparatorBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private AboutPageSeparatorBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AboutPageSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AboutPageSeparatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        View root = inflater.inflate(R.layout.about_page_separator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AboutPageSeparatorBinding bind(@NonNull View rootView) {
        // Turns a null argument into a NullPointerException whose message is rootView, instead of
        // storing null as the root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new AboutPageSeparatorBinding(rootView);
    }
}
