/*
 * TextView that exposes its own RoundViewDelegate. Calling any delegate setter rebuilds the
 * rounded background and replaces whatever background the view had.
 */
package com.jalradex.commonbase.view.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 圆角 TextView，背景由 getDelegate() 设置
 */
public class RoundTextView extends TextView {

    private final RoundViewDelegate delegate = new RoundViewDelegate(this);

    public RoundTextView(Context context) {
        super(context);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }
}
