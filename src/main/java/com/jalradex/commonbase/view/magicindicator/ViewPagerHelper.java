package com.jalradex.commonbase.view.magicindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * 让 MagicIndicator 跟随 ViewPager
 */
public class ViewPagerHelper {

    /**
     * Adds a page listener that forwards scroll and selection to the indicator, then pushes the
     * current item once, because the listener only reports later changes. Each call adds another
     * listener.
     */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }
        });
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
