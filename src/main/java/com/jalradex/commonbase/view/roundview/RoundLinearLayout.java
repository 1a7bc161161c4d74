/*
 * LinearLayout paired with its own RoundViewDelegate. The background stays as inflated until a
 * delegate setter runs, after which every setter replaces it wholesale.
 */
package com.jalradex.commonbase.view.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 圆角 LinearLayout，背景由 getDelegate() 设置
 */
public class RoundLinearLayout extends LinearLayout {

    private final RoundViewDelegate delegate = new RoundViewDelegate(this);

    public RoundLinearLayout(Context context) {
        super(context);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }
}
