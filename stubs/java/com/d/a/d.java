// Stand-in for a particle-system library (obfuscated as com.d.a.d), not served by any registry:
// a one-shot burst of a drawable from the centre of a view. An overlay is added to the activity's
// content view, animated over the time to live, and removed when the burst ends.
package com.d.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.Random;

public class d {
    private final Activity activity;
    private final int maxParticles;
    private final int drawableRes;
    private final long timeToLive;
    private final Random random = new Random();
    private float minScale = 1f, maxScale = 1f;
    private float minSpeed, maxSpeed;            // px per ms
    private float accelX, accelY;                // px per ms^2
    private float minRotation, maxRotation;      // degrees per second
    private long fadeOut;
    private Interpolator fadeInterpolator = new LinearInterpolator();

    public d(Activity activity, int maxParticles, int drawableRes, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawableRes = drawableRes;
        this.timeToLive = timeToLive;
    }

    /** Scale range. */
    public d b(float min, float max) {
        minScale = min;
        maxScale = max;
        return this;
    }

    /** Speed range, px per ms, in a random direction. */
    public d a(float min, float max) {
        minSpeed = min;
        maxSpeed = max;
        return this;
    }

    /** Acceleration (px per ms^2) and its direction in degrees (0 = right, 90 = down). */
    public d a(float acceleration, int angle) {
        accelX = (float) (acceleration * Math.cos(Math.toRadians(angle)));
        accelY = (float) (acceleration * Math.sin(Math.toRadians(angle)));
        return this;
    }

    /** Rotation speed range, degrees per second. */
    public d c(float min, float max) {
        minRotation = min;
        maxRotation = max;
        return this;
    }

    /** Particles fade out over the last {@code duration} ms of their life. */
    public d a(long duration, Interpolator interpolator) {
        fadeOut = duration;
        fadeInterpolator = interpolator;
        return this;
    }

    /** Emits {@code count} particles (at most the maximum) at once from the centre of the view. */
    public void a(View emitter, int count) {
        View content = activity.findViewById(android.R.id.content);
        if (!(content instanceof ViewGroup)) {
            return;
        }
        final ViewGroup parent = (ViewGroup) content;
        int[] from = new int[2];
        int[] to = new int[2];
        emitter.getLocationInWindow(from);
        parent.getLocationInWindow(to);
        float x = from[0] - to[0] + emitter.getWidth() / 2f;
        float y = from[1] - to[1] + emitter.getHeight() / 2f;

        final Burst burst = new Burst(x, y, Math.min(count, maxParticles));
        parent.addView(burst, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ValueAnimator animator = ValueAnimator.ofFloat(0f, timeToLive);
        animator.setDuration(timeToLive);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                burst.elapsed = (Float) animation.getAnimatedValue();
                burst.invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                parent.removeView(burst);
            }
        });
        animator.start();
    }

    private float between(float min, float max) {
        return min + random.nextFloat() * (max - min);
    }

    /** The overlay that draws every particle at the current time. */
    private class Burst extends View {
        final Drawable drawable;
        final float x0, y0;
        final float[] vx, vy, scale, spin;
        float elapsed;

        @SuppressWarnings("deprecation")
        Burst(float x0, float y0, int count) {
            super(activity);
            this.x0 = x0;
            this.y0 = y0;
            drawable = activity.getResources().getDrawable(drawableRes).mutate();
            drawable.setBounds(-drawable.getIntrinsicWidth() / 2, -drawable.getIntrinsicHeight() / 2,
                    drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight() / 2);
            vx = new float[count];
            vy = new float[count];
            scale = new float[count];
            spin = new float[count];
            for (int i = 0; i < count; i++) {
                double angle = random.nextDouble() * 2 * Math.PI;
                float speed = between(minSpeed, maxSpeed);
                vx[i] = (float) (speed * Math.cos(angle));
                vy[i] = (float) (speed * Math.sin(angle));
                scale[i] = between(minScale, maxScale);
                spin[i] = between(minRotation, maxRotation) / 1000f;
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float t = elapsed;
            float fadeStart = timeToLive - fadeOut;
            int alpha = 255;
            if (fadeOut > 0 && t > fadeStart) {
                float done = Math.min(1f, (t - fadeStart) / fadeOut);
                alpha = Math.round(255 * (1f - fadeInterpolator.getInterpolation(done)));
            }
            drawable.setAlpha(Math.max(0, Math.min(255, alpha)));
            for (int i = 0; i < vx.length; i++) {
                canvas.save();
                canvas.translate(x0 + vx[i] * t + accelX * t * t / 2, y0 + vy[i] * t + accelY * t * t / 2);
                canvas.rotate(spin[i] * t);
                canvas.scale(scale[i], scale[i]);
                drawable.draw(canvas);
                canvas.restore();
            }
        }
    }
}
