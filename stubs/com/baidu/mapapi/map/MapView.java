// Stand-in for the Baidu map SDK's MapView (com.baidu.mapapi, not served here): a plain View holding a
// BaiduMap. A tap calls the map's click listener with the point under the finger, derived from the map
// status; a drag moves the map centre and reports the status change. It draws nothing.
package com.baidu.mapapi.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 地图视图
 */
public class MapView extends View {

    private final BaiduMap map = new BaiduMap();
    private final int touchSlop;
    private float downX;
    private float downY;
    private MapStatus dragStartStatus;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public BaiduMap getMap() {
        return map;
    }

    /** 缩放按钮 (此处不绘制) */
    public void showZoomControls(boolean show) {
    }

    /** 个性化样式文件路径 (此处不绘制) */
    public void setMapCustomStylePath(String path) {
    }

    /** 个性化样式开关 (此处不绘制) */
    public void setMapCustomStyleEnable(boolean enable) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // A layout change counts as finished rendering here, since nothing is drawn, whereas
            // the SDK reports render finished only after it has actually drawn the map.
            map.renderFinished();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        // Only one-finger drags and taps are recognised, so pinch zoom, double-tap zoom and
        // rotation, which the SDK's map view handles, do nothing here.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragStartStatus = null;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragStartStatus == null && Math.hypot(dx, dy) > touchSlop) {
                    dragStartStatus = map.dragStart();
                }
                if (dragStartStatus != null) {
                    map.drag(dragStartStatus, dx, dy, false);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragStartStatus != null) {
                    map.drag(dragStartStatus, dx, dy, true);
                    dragStartStatus = null;
                } else {
                    map.click(event.getX() - getWidth() / 2f, event.getY() - getHeight() / 2f);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragStartStatus != null) {
                    map.drag(dragStartStatus, dx, dy, true);
                    dragStartStatus = null;
                }
                return true;
            default:
                return true;
        }
    }

    /** 随宿主恢复 (此处无绘制线程) */
    public void onResume() {
    }

    /** 随宿主暂停 (此处无绘制线程) */
    public void onPause() {
    }

    /** 释放地图: 之后不再回调 */
    public void onDestroy() {
        map.setOnMapClickListener(null);
        map.setOnMapStatusChangeListener(null);
        map.setOnMapRenderCallbadk(null);
    }
}
