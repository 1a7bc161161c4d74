/*
 * Tab strip rebuilt from its adapter on setAdapter, and on setAdjustMode when an adapter is
 * present. build lays the titles in a LinearLayout, either with equal weights across the width or
 * inside a horizontal scroll view. It stacks an optional indicator view on top and restores the
 * earlier selection. onPageSelected switches title states and scrolls the chosen title into view,
 * while onPageScrolled feeds leave and enter progress to the two titles beside the drag.
 */
package com.jalradex.commonbase.view.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.jalradex.commonbase.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.jalradex.commonbase.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.jalradex.commonbase.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 标签栏：一行标题（adjustMode 时等分宽度，否则可横向滚动），跟随页面选中与滑动
 */
public class CommonNavigator extends FrameLayout {

    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    /** 滚动时选中标题停靠的位置（占宽度的比例） */
    private float scrollPivotX = 0.5f;

    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    /**
     * -1 means nothing is selected yet, which makes the next selection deselect every other title.
     */
    private int selectedIndex = -1;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        if (adapter != null) {
            build();
        }
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        build();
    }

    private void build() {
        removeAllViews();
        scrollView = null;
        // The old selection is kept so a rebuild can restore it while it is still in range;
        // otherwise title 0 is selected.
        int previous = selectedIndex;
        selectedIndex = -1;
        if (adapter == null) {
            return;
        }
        Context context = getContext();
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        if (adjustMode) {
            addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            scrollView.addView(titleContainer, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // Titles are cast to View, so the adapter must return View implementations; titleAt
            // casts them back.
            titleContainer.addView((View) title, lp);
        }
        IPagerIndicator indicator = adapter.getIndicator(context);
        if (indicator instanceof View) {
            addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (count > 0) {
            onPageSelected(previous >= 0 && previous < count ? previous : 0);
        }
    }

    private IPagerTitleView titleAt(int index) {
        return (IPagerTitleView) titleContainer.getChildAt(index);
    }

    private int count() {
        return titleContainer == null ? 0 : titleContainer.getChildCount();
    }

    public void onPageSelected(int index) {
        int count = count();
        if (index < 0 || index >= count) {
            return;
        }
        for (int i = 0; i < count; i++) {
            // Only the new title and the previous one get callbacks, and the rest are left
            // untouched. Right after a rebuild, all the others are deselected once.
            if (i == index) {
                titleAt(i).onSelected(i, count);
            } else if (selectedIndex < 0 || i == selectedIndex) {
                titleAt(i).onDeselected(i, count);
            }
        }
        selectedIndex = index;
        scrollToTitle(index);
    }

    /**
     * 页面滑动：position 页离开、position + 1 页进入（或反向）
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = count();
        // ViewPager reports the left page and an offset toward the next one. A zero offset means
        // the pager is at rest, and the last page has no right neighbour.
        if (positionOffset <= 0 || position < 0 || position + 1 >= count) {
            return;
        }
        // Example: with title 2 selected, position 2 and offset 0.3, title 2 leaves by 0.3 and
        // title 3 enters by 0.3. With title 3 selected and offset 0.7, the percent is 0.3, so
        // title 3 leaves and title 2 enters by 0.3.
        if (position == selectedIndex) {
            titleAt(position).onLeave(position, count, positionOffset, true);
            titleAt(position + 1).onEnter(position + 1, count, positionOffset, true);
        } else {
            float percent = 1 - positionOffset;
            titleAt(position + 1).onLeave(position + 1, count, percent, false);
            titleAt(position).onEnter(position, count, percent, false);
        }
    }

    private void scrollToTitle(final int index) {
        if (scrollView == null) {
            return;
        }
        // Posted so title positions are read after layout. The check is repeated inside because a
        // rebuild may run before the post executes.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                if (scrollView == null || index >= count()) {
                    return;
                }
                View title = titleContainer.getChildAt(index);
                // Puts the title's centre at scrollPivotX of the visible width. With left 900,
                // width 100, scroll width 1000 and pivot 0.5, the target is 450; negative targets
                // become 0.
                int target = (int) (title.getLeft() + title.getWidth() / 2f - scrollView.getWidth() * scrollPivotX);
                scrollView.smoothScrollTo(Math.max(0, target), 0);
            }
        });
    }
}
