/*
 * Builds rounded backgrounds for one view. Every setter stores its value and calls apply, which
 * rebuilds the whole drawable from all values set so far. A null Integer field means that feature
 * is off.
 */
package com.jalradex.commonbase.view.roundview;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

/**
 * 圆角背景：背景色（可渐变到结束色）、描边色、按下色
 * Corners are fully rounded (GradientDrawable clamps the radius to half the shorter side).
 */
public class RoundViewDelegate {

    private static final float FULL_ROUND = 10000f;

    private final View view;
    private int backgroundColor;
    private Integer backgroundEndColor;
    private Integer backgroundPressColor;
    private Integer strokeColor;

    public RoundViewDelegate(View view) {
        this.view = view;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
        apply();
    }

    /** 渐变结束色（从左到右） */
    public void setBackgroundEndColor(int color) {
        backgroundEndColor = color;
        apply();
    }

    public void setBackgroundPressColor(int color) {
        backgroundPressColor = color;
        apply();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        apply();
    }

    private GradientDrawable shape(int color, Integer endColor) {
        GradientDrawable drawable;
        if (endColor != null) {
            drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{color, endColor});
        } else {
            drawable = new GradientDrawable();
            drawable.setColor(color);
        }
        drawable.setCornerRadius(FULL_ROUND);
        if (strokeColor != null) {
            float density = view.getResources().getDisplayMetrics().density;
            // The stroke width is the density rounded, but at least 1px: density 2.75 gives 3px,
            // and 0.75 gives 1px.
            drawable.setStroke(Math.max(1, Math.round(density)), strokeColor);
        }
        return drawable;
    }

    private void apply() {
        Drawable normal = shape(backgroundColor, backgroundEndColor);
        // Without a press colour, a plain shape is used and no state list is built.
        if (backgroundPressColor == null) {
            view.setBackground(normal);
            return;
        }
        StateListDrawable states = new StateListDrawable();
        // StateListDrawable uses the first matching entry, so the pressed entry must come before
        // the empty state set, which matches everything. The pressed shape keeps the stroke but
        // never gets a gradient.
        states.addState(new int[]{android.R.attr.state_pressed}, shape(backgroundPressColor, null));
        states.addState(new int[]{}, normal);
        view.setBackground(states);
    }
}
