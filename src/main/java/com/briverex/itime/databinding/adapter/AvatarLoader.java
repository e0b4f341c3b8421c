package com.briverex.itime.databinding.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.briverex.itime.bean.Moment;
import com.briverex.itime.ui.MomentFunctionButton;
import com.briverex.itime.ui.text.CountdownView;
import com.briverex.itime.util.ext.MomentExtKt;
import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.rtugeek.percentprogressbar.CircularPercentProgressBar;

/**
 * Binding adapters of the moment rows, the function buttons and the avatars.
 */
public final class AvatarLoader {

    private AvatarLoader() {
    }

    /** Loads a picture (a path or an url) as a round avatar. */
    @BindingAdapter("avatar")
    public static void loadAvatar(ImageView view, String path) {
        Glide.with(view).load(path).circleCrop().into(view);
    }

    /** Loads the moment's picture as a round avatar. */
    public static void loadAvatar(ImageView view, Moment moment) {
        String image = moment == null ? null : moment.getImage();
        loadAvatar(view, image);
    }

    /** Fills the view with the moment's picture. */
    @BindingAdapter("momentImage")
    public static void bindMomentImage(ImageView view, Moment moment) {
        String image = moment == null ? null : moment.getImage();
        Glide.with(view).load(image).centerCrop().into(view);
    }

    @BindingAdapter("momentCover")
    public static void bindMomentCover(ShapeableImageView view, Moment moment) {
        bindMomentImage(view, moment);
    }

    /** Sets the text and hides the view while the text is empty. */
    @BindingAdapter("text")
    public static void bindText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /** A function button is checked when its place in the row is the view model's position. */
    @BindingAdapter("position")
    public static void bindFunctionButton(MomentFunctionButton button, int position) {
        ViewGroup parent = (ViewGroup) button.getParent();
        button.setChecked(parent != null && parent.indexOfChild(button) == position);
    }

    /** The moment's picture as a small round icon. */
    @BindingAdapter("momentIcon")
    public static void bindIcon(ImageView view, Moment moment) {
        loadAvatar(view, moment);
    }

    /** The side icon shows the moment's picture, and is hidden when the moment has none. */
    @BindingAdapter("sideIcon")
    public static void bindSideIcon(ImageView view, Moment moment) {
        boolean hasImage = moment != null && !TextUtils.isEmpty(moment.getImage());
        view.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        if (hasImage) {
            loadAvatar(view, moment);
        }
    }

    /** The progress ring shows only for time-progress moments. */
    @BindingAdapter("timeProgress")
    public static void bindTimeProgress(CircularPercentProgressBar view, boolean timeProgress) {
        view.setVisibility(timeProgress ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("countdown")
    public static void bindCountdown(CountdownView view, Moment moment) {
        if (moment != null) {
            view.setMoment(moment);
        }
    }

    @BindingAdapter("momentDate")
    public static void bindDate(TextView view, Moment moment) {
        view.setText(moment == null ? null : MomentExtKt.getDateText(moment, true, false, false, true));
    }
}
