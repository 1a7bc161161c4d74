/*
 * Scales pages vertically by their distance from the centre. Position 0 keeps 1.0, ±0.5 gives
 * 0.95, and anything one page or more away stays at 0.9.
 */
package com.jalradex.commonbase.view.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 横幅切换效果：两侧页面略微缩小
 */
public class LeftTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleY(scale);
    }
}
