// Stand-in for HTextView (com.hanks:htextview-base, not served here): the base of the animated text views; subclasses draw the animation and report its end.
package com.hanks.htextview.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public abstract class HTextView extends AppCompatTextView {
    public HTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the animation progress, 0..1. */
    public abstract void setProgress(float progress);

    /** Animates from the current text to the given one. */
    public abstract void animateText(CharSequence text);

    public abstract void setAnimationListener(AnimationListener listener);
}
