/*
 * A ViewPager whose swipe handling can be switched off. When it is off, the pager neither
 * intercepts nor consumes touches, so child views still receive them.
 */
package com.obtavio.northworld.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可关闭手势滑动的 ViewPager（关闭后只能通过 setCurrentItem 切页）
 */
public class NoScrollViewPager extends ViewPager {

    private boolean slidingEnable = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlidingEnable(boolean slidingEnable) {
        this.slidingEnable = slidingEnable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With sliding off, the && skips the parent call and returns false, which leaves the
        // gesture to child views.
        return slidingEnable && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here means the pager ignores the drag, so no page change happens through
        // a gesture.
        return slidingEnable && super.onTouchEvent(ev);
    }
}
