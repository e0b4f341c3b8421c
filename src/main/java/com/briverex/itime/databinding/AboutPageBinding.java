/*
 * Holds typed references to the views of the about_page layout so callers avoid repeated lookups.
 * Either inflate overload creates the layout and hands its root to bind, which finds each required
 * child by ID and builds the binding; getRoot returns the RelativeLayout at the top. If a required
 * child is absent, bind throws instead of returning a partial binding, so every public field is
 * non-null once the object exists.
 */
package com.briverex.itime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briverex.itime.R;

public final class AboutPageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout aboutProviders;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView txtPrivacy;

    @NonNull
    public final TextView txtUserPolicy;

    @NonNull
    public final View viewBackground;

    private AboutPageBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout aboutProviders,
                             @NonNull TextView description, @NonNull ImageView image, @NonNull TextView txtPrivacy,
                             @NonNull TextView txtUserPolicy, @NonNull View viewBackground) {
        this.rootView = rootView;
        this.aboutProviders = aboutProviders;
        this.description = description;
        this.image = image;
        this.txtPrivacy = txtPrivacy;
        this.txtUserPolicy = txtUserPolicy;
        this.viewBackground = viewBackground;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AboutPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AboutPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Inflating with attachToRoot false makes the inflater return the layout's own root rather
        // than the parent, which bind needs; attaching is then done by hand. When attachToParent
        // is true, parent must be non-null.
        View root = inflater.inflate(R.layout.about_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AboutPageBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error path. id is
        // assigned before every lookup, so after a break it still holds the ID of the first
        // missing view: if about_providers and description are found but image is not, id is
        // R.id.image and the message names that resource.
        missingId: {
            id = R.id.about_providers;
            LinearLayout aboutProviders = ViewBindings.findChildViewById(rootView, id);
            if (aboutProviders == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.txt_privacy;
            TextView txtPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (txtPrivacy == null) {
                break missingId;
            }

            id = R.id.txt_user_policy;
            TextView txtUserPolicy = ViewBindings.findChildViewById(rootView, id);
            if (txtUserPolicy == null) {
                break missingId;
            }

            id = R.id.view_background;
            View viewBackground = ViewBindings.findChildViewById(rootView, id);
            if (viewBackground != null) {
                // The root is cast to RelativeLayout, so a root view of another type fails here
                // with a ClassCastException even when every child exists.
                return new AboutPageBinding((RelativeLayout) rootView, aboutProviders, description, image,
                        txtPrivacy, txtUserPolicy, viewBackground);
            }
        }
        // Reached only through a break; the resource name of the missing ID is looked up so the
        // exception message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
