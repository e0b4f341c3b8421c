/*
 * Draws a two-bar icon that morphs into a rotated triangle and back by animating one progress
 * value between 0 and 1. startAnimation and the two animated setters run an ObjectAnimator that
 * writes progress through PROGRESS_PROPERTY. Each write invalidates, and draw() rebuilds both
 * paths from it. The paused flag picks the animation direction and rotation range and flips when
 * an animation ends. transitioning toggles for each created animator and gates the animated
 * setters, and onBoundsChange supplies the size used for centring.
 */
package com.briverex.itime.ui.drawable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Property;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;

import com.briverex.itime.R;

public class PauseDrawable extends Drawable {

    private static final long ANIMATION_DURATION = 250;

    /**
     * Pixel sizes from dimension resources; barHeight also sets the triangle's base and the final
     * horizontal nudge.
     */
    private final float barWidth;
    private final float barHeight;
    private final float barDistance;

    private final Path leftPath = new Path();
    private final Path rightPath = new Path();
    private final Paint paint = new Paint();

    private float width;
    private float height;

    /**
     * 0 draws two bars and 1 the triangle; values between blend each path point linearly.
     */
    private float progress;
    private boolean paused;
    private boolean transitioning;

    private Animator animator;

    public PauseDrawable(@NonNull Context context, int color) {
        final Resources resources = context.getResources();

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);

        barWidth = resources.getDimensionPixelSize(R.dimen.pause_bar_width);
        barHeight = resources.getDimensionPixelSize(R.dimen.pause_bar_height);
        barDistance = resources.getDimensionPixelSize(R.dimen.pause_bar_distance);
    }

    public PauseDrawable(@NonNull Context context) {
        this(context, Color.WHITE);
    }

    private void setPausedState(boolean paused) {
        this.paused = paused;
    }

    private boolean isPaused() {
        return paused;
    }

    private float getProgress() {
        return progress;
    }

    private void setProgress(float progress) {
        this.progress = progress;
        invalidateSelf();
    }

    @NonNull
    private Animator createAnimator() {
        // setPauseAnimated(true) starts only while this is false and setPlayAnimated(true) only
        // while it is true, so toggling it here lets the two alternate.
        transitioning = !transitioning;
        final Animator animator = ObjectAnimator.ofFloat(this, PROGRESS_PROPERTY, !paused ? 0 : 1,
                !paused ? 1 : 0
        );
        // onAnimationEnd also runs after cancel(), so even an interrupted animation flips paused.
        animator.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(final Animator animation) {
                        setPausedState(!isPaused());
                    }
                }
        );
        return animator;
    }

    private static final Property<PauseDrawable, Float> PROGRESS_PROPERTY =
            new Property<PauseDrawable, Float>(Float.class, "progress") {
                @Override
                public Float get(@NonNull final PauseDrawable drawable) {
                    return drawable.getProgress();
                }

                @Override
                public void set(@NonNull final PauseDrawable drawable, final Float value) {
                    drawable.setProgress(value);
                }
            };

    @Override
    public void draw(@NonNull Canvas canvas) {
        leftPath.rewind();
        rightPath.rewind();

        // Example with barWidth 10, barHeight 40 and barDistance 10: at progress 0 rightShift is
        // 10, the bars span 0..10 and 20..30, and rightOffsetPart, the full width, is 30. At 1
        // rightOffset is 0 and 40 / 1.75 = 22.86 rounds to 23, so the halves form one triangle
        // from 0 to 46 with its apex at x 23.
        final float rightOffset = interpolate(barDistance, 0, progress);
        final float rightSidesWidth = interpolate(barWidth, barHeight / 1.75f, progress);
        // Rounding only in the end state puts the edge shared by the two halves on a whole pixel.
        final float rightShift = progress == 1 ? Math.round(rightSidesWidth) : rightSidesWidth;
        final float leftRightShift = interpolate(0, rightShift, progress);
        final float rightOffsetPart = rightShift * 2 + rightOffset;
        final float leftRightBottomShift = interpolate(rightOffsetPart, rightShift + rightOffset,
                progress
        );

        leftPath.moveTo(0, 0);
        leftPath.lineTo(leftRightShift, -barHeight);
        leftPath.lineTo(rightShift, -barHeight);
        leftPath.lineTo(rightShift, 0);
        leftPath.close();

        rightPath.moveTo(rightShift + rightOffset, 0);
        rightPath.lineTo(rightShift + rightOffset, -barHeight);
        rightPath.lineTo(leftRightBottomShift, -barHeight);
        rightPath.lineTo(rightOffsetPart, 0);
        rightPath.close();

        final int restoreCount = canvas.save();

        // Applied before the rotation, so this shift of up to barHeight / 8 stays horizontal on
        // screen.
        canvas.translate(interpolate(0, barHeight / 8, progress), 0);

        // Shadows the field. When paused, 1 - progress makes the angle run from 90 to 180 while
        // progress falls from 1 to 0, so a full cycle ends at 180, where the two centred bars look
        // the same as at 0.
        final float progress = !paused ? PauseDrawable.this.progress : 1 - PauseDrawable.this.progress;
        final float startAngle = !paused ? 0 : 90;
        final float endAngle = !paused ? 90 : 180;

        canvas.rotate(interpolate(startAngle, endAngle, progress), width / 2, height / 2);
        canvas.translate(
                Math.round(width / 2 - rightOffsetPart / 2),
                Math.round(height / 2 + barHeight / 2)
        );

        canvas.drawPath(leftPath, paint);
        canvas.drawPath(rightPath, paint);

        canvas.restoreToCount(restoreCount);
    }

    @Override
    public void setAlpha(int i) {
        paint.setAlpha(i);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public void setPlayAnimated(boolean animated) {
        if (animated) {
            if (transitioning) startAnimation();
        } else {
            // cancel() fires onAnimationEnd and flips paused, so paused and progress are set after
            // it to land in the bar state.
            if (animator != null) animator.cancel();
            transitioning = false;
            setPausedState(false);
            setProgress(0.0f);
        }
    }

    public void setPauseAnimated(boolean animated) {
        if (animated) {
            if (!transitioning) startAnimation();
        } else {
            transitioning = true;
            setPausedState(true);
            setProgress(1.0f);
        }
    }

    public void startAnimation() {
        if (animator != null) animator.cancel();
        animator = createAnimator();
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(ANIMATION_DURATION);
        animator.start();
    }

    @Override
    protected void onBoundsChange(@NonNull Rect bounds) {
        super.onBoundsChange(bounds);
        // Empty bounds are ignored so the last non-empty size stays in use; before any bounds
        // arrive the size is 0 and the icon centres on the origin.
        if (bounds.width() > 0 && bounds.height() > 0) {
            width = bounds.width();
            height = bounds.height();
        }
    }

    private static float interpolate(float from, float to, float amount) {
        return from + (to - from) * amount;
    }
}
