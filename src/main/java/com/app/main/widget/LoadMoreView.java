/*
 * Builds the BRVAH load-more footer in code: a 40 dp FrameLayout holding four full-size children,
 * one per state. BaseLoadMoreView shows whichever child the getter for the current state returns
 * and hides the others. The getters therefore have to find the children at the same indexes
 * getRootView added them at.
 */
package com.app.main.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.R;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 列表底部"加载更多"视图（所有分页列表共用）
 * 四个状态：加载中 / 点击加载更多 / 没有更多 / 加载失败点击重试，文字用 BRVAH 自带的字符串
 */
public class LoadMoreView extends BaseLoadMoreView {

    /**
     * Child indexes inside the root; they must match the order the children are added in
     * getRootView.
     */
    private static final int LOADING = 0;
    private static final int COMPLETE = 1;
    private static final int END = 2;
    private static final int FAIL = 3;

    @Override
    public View getRootView(ViewGroup parent) {
        Context context = parent.getContext();
        FrameLayout root = new FrameLayout(context);
        // 40 dp converted to pixels, so 80 px at density 2.0.
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(40 * context.getResources().getDisplayMetrics().density)));

        LinearLayout loading = new LinearLayout(context);
        loading.setGravity(Gravity.CENTER);
        // Small platform progress spinner placed beside the loading text.
        loading.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        loading.addView(text(context, R.string.brvah_loading));
        // Children are added at explicit indexes in ascending order; adding one at an index beyond
        // the current child count would throw.
        root.addView(loading, LOADING, matchParent());
        root.addView(text(context, R.string.brvah_load_complete), COMPLETE, matchParent());
        root.addView(text(context, R.string.brvah_load_end), END, matchParent());
        root.addView(text(context, R.string.brvah_load_failed), FAIL, matchParent());
        return root;
    }

    /**
     * Centered TextView; R here is BRVAH's, so the texts are the library's own strings.
     */
    private static TextView text(Context context, int resId) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText(resId);
        return textView;
    }

    private static FrameLayout.LayoutParams matchParent() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private static View child(BaseViewHolder holder, int index) {
        // Expects holder.itemView to be the FrameLayout from getRootView; any root that isn't a
        // ViewGroup fails the cast.
        return ((ViewGroup) holder.itemView).getChildAt(index);
    }

    @Override
    public View getLoadingView(BaseViewHolder holder) {
        return child(holder, LOADING);
    }

    @Override
    public View getLoadComplete(BaseViewHolder holder) {
        return child(holder, COMPLETE);
    }

    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        return child(holder, END);
    }

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        return child(holder, FAIL);
    }
}
