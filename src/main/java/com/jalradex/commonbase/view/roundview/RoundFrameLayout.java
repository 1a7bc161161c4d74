/*
 * FrameLayout whose background is managed by its own RoundViewDelegate. Nothing changes until a
 * delegate setter runs, and each setter then rebuilds and replaces the whole background.
 */
package com.jalradex.commonbase.view.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 圆角 FrameLayout，背景由 getDelegate() 设置
 */
public class RoundFrameLayout extends FrameLayout {

    private final RoundViewDelegate delegate = new RoundViewDelegate(this);

    public RoundFrameLayout(Context context) {
        super(context);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }
}
