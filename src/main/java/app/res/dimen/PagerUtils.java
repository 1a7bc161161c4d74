/*
 * Links a ViewPager to a ViewPagerBottomSheetBehavior found on the pager or one of its ancestors,
 * so the sheet looks up its scrolling child again after each page change. The search walks up the
 * parents, so setupViewPager only has an effect once the pager is attached to its view hierarchy.
 */
package app.res.dimen;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior;

/**
 * ViewPager 工具类
 */
public final class PagerUtils {

    /**
     * 让底部弹出框跟随 ViewPager 当前页滚动: 换页后重新查找滚动子视图
     * ViewPager 为 null 或不在 ViewPagerBottomSheetBehavior 的视图中时不做处理
     */
    public static void setupViewPager(final ViewPager viewPager) {
        // A null pager or no matching ancestor gives null, and no listener is registered.
        View sheet = findBottomSheetParent(viewPager);
        if (sheet == null) {
            return;
        }
        final ViewPagerBottomSheetBehavior<View> behavior = ViewPagerBottomSheetBehavior.from(sheet);
        // Each call adds another listener. Swipes end in SCROLL_STATE_IDLE; onPageSelected covers
        // the other page changes.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 不带动画换页时此刻尚未滚到新页, 稍后再查
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        behavior.invalidateScrollingChild();
                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    behavior.invalidateScrollingChild();
                }
            }
        });
    }

    /** 向上查找带 ViewPagerBottomSheetBehavior 的视图 */
    private static View findBottomSheetParent(View view) {
        View current = view;
        while (current != null) {
            ViewGroup.LayoutParams params = current.getLayoutParams();
            // A view matches only when its CoordinatorLayout.LayoutParams carry this behavior
            // type; the search starts at the pager itself.
            if (params instanceof CoordinatorLayout.LayoutParams
                    && ((CoordinatorLayout.LayoutParams) params).getBehavior() instanceof ViewPagerBottomSheetBehavior) {
                return current;
            }
            ViewParent parent = current.getParent();
            // Stops at the top of the view tree, whose parent is not a View.
            current = parent instanceof View ? (View) parent : null;
        }
        return null;
    }
}
