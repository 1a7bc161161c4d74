/*
 * Turns views under a given root into a draggable floating widget. setScrollFrame installs the
 * touch listener, while mainFrame and widgetFrame are read only when touches arrive, so the
 * setters may run in any order. Vertical drags move the widget frame (or the scroll frame itself,
 * if none is set) by translationY, clamped inside the main frame. A touch that never passes the
 * slop counts as a click.
 */
package com.jalradex.commonbase.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

/**
 * 悬浮挂件：挂件区（widget frame）可在主区域（main frame）内上下拖动，
 * 点按挂件中的图标（scroll frame）触发点击监听
 */
public class SuspendWidget {

    private final View root;
    private final int touchSlop;
    private View mainFrame;
    private View widgetFrame;
    private View.OnClickListener clickListener;

    private float downY;
    private float downTranslation;
    private boolean dragging;

    public SuspendWidget(Context context, View root) {
        this.root = root;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMainFrame(int id) {
        mainFrame = root.findViewById(id);
    }

    public void setWidgetFrame(int id) {
        widgetFrame = root.findViewById(id);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setScrollFrame(int id) {
        View scrollFrame = root.findViewById(id);
        // An id that is not found under root leaves the widget without touch handling.
        if (scrollFrame == null) {
            return;
        }
        scrollFrame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onScrollFrameTouch(v, event);
            }
        });
    }

    public View findView(int id) {
        return root.findViewById(id);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    private boolean onScrollFrameTouch(View v, MotionEvent event) {
        View moving = widgetFrame != null ? widgetFrame : v;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen Y is used so the view's own translation during the drag does not skew
                // the measured distance. Returning true claims the gesture, so later events arrive
                // here.
                downY = event.getRawY();
                downTranslation = moving.getTranslationY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - downY;
                // Dragging latches once movement exceeds the slop. With a 16px slop, 10px does
                // nothing, and 20px moves the widget the full 20px from its start.
                if (!dragging && Math.abs(dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    moving.setTranslationY(clamp(moving, downTranslation + dy));
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A click fires only if the gesture never became a drag, and it receives the
                // scroll frame as its view.
                if (!dragging && clickListener != null) {
                    clickListener.onClick(v);
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return false;
        }
    }

    /** 限制挂件不超出主区域 */
    private float clamp(View moving, float translation) {
        if (mainFrame == null || mainFrame == moving) {
            return translation;
        }
        // top sums getTop up the parent chain, giving the widget's laid-out offset inside
        // mainFrame. With top 300, a main height of 1000 and a widget height of 100, the allowed
        // translation is -300 to 600.
        int top = 0;
        View view = moving;
        while (view != mainFrame) {
            top += view.getTop();
            ViewParent parent = view.getParent();
            // If mainFrame is not an ancestor, the chain ends here and the translation is left
            // unclamped.
            if (!(parent instanceof View)) {
                return translation;
            }
            view = (View) parent;
        }
        float min = -top;
        float max = mainFrame.getHeight() - top - moving.getHeight();
        return Math.max(min, Math.min(max, translation));
    }
}
