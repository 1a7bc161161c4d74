/*
 * Title bar built entirely in code. A back label on the start edge finishes the hosting activity,
 * and a single-line title is centred across the full width.
 */
package com.jalradex.commonbase.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 标题栏：左侧返回（关闭所在页面），居中标题
 */
public class TitleView extends FrameLayout {

    private final TextView titleText;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // 12dp of horizontal padding widens the back label's touch area.
        int padding = (int) (12 * density);

        TextView back = new TextView(context);
        back.setText("\u2039");
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        back.setGravity(Gravity.CENTER);
        back.setPadding(padding, 0, padding, 0);
        back.setContentDescription("返回");
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // getContext may be a wrapper around the activity, so it is unwrapped first. When
                // no activity is found, the tap does nothing.
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));

        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleText.setSingleLine(true);
        titleText.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // Equal 48dp margins on both sides keep the title clear of the back label while it stays
        // centred across the bar.
        titleParams.leftMargin = titleParams.rightMargin = (int) (48 * density);
        addView(titleText, titleParams);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    private static Activity findActivity(Context context) {
        // Walks getBaseContext through ContextWrapper layers until an Activity appears. A context
        // that is not a wrapper ends the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
