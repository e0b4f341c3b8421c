/*
 * Wraps an inflated view tree whose root is a LinearLayout and exposes the ImageView with id
 * img_archive. inflate builds the tree and passes it to bind, which looks up the child and fails
 * at once if it is absent.
 */
package com.briverex.itime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briverex.itime.R;

/**
 * View binding for item_moment_swipe_actions, the actions that a swiped moment row reveals. The
 * moment rows include it and bind it from their own bindings.
 */
public final class ItemMomentSwipeActionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgArchive;

    private ItemMomentSwipeActionsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgArchive) {
        this.rootView = rootView;
        this.imgArchive = imgArchive;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemMomentSwipeActionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMomentSwipeActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Inflating with attachToRoot false returns the new root rather than the parent, so bind
        // receives the right view. When attachToParent is true, parent must be non-null because it
        // is added by hand.
        View root = inflater.inflate(R.layout.item_moment_swipe_actions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMomentSwipeActionsBinding bind(@NonNull View rootView) {
        int id = R.id.img_archive;
        // The lookup searches below rootView, and the later cast to LinearLayout throws
        // ClassCastException if the root is of another type.
        ImageView imgArchive = ViewBindings.findChildViewById(rootView, id);
        if (imgArchive != null) {
            return new ItemMomentSwipeActionsBinding((LinearLayout) rootView, imgArchive);
        }
        // A missing child is reported as a NullPointerException that carries the resource name of
        // the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
