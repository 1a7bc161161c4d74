/*
 * Item decoration that gives the cells of a grid or staggered grid equal gaps by splitting the
 * spacing between each cell's left and right edges according to its column. The column comes from
 * the layout params when the layout manager supplies them, and otherwise from the position modulo
 * spanCount.
 */
package com.app.main.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 网格 / 瀑布流列表的等间距：列与列之间、两侧和首行上方都留 spacing (dp)
 * 占满整行的条目（如加载更多）不加左右间距
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int spanCount;

    public GridSpacingDecoration(Context context, float spacing, int spanCount) {
        // Converted from dp to pixels once at construction; 8 dp at density 2.0 becomes 16 px.
        this.spacing = Math.round(spacing * context.getResources().getDisplayMetrics().density);
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) params;
            if (lp.isFullSpan()) {
                // Full-span cells return with no offsets at all, so they also get no top or bottom
                // gap.
                return;
            }
            column = lp.getSpanIndex();
        } else if (params instanceof GridLayoutManager.LayoutParams) {
            column = ((GridLayoutManager.LayoutParams) params).getSpanIndex();
        } else {
            // The fallback for other layout managers assumes items fill rows of spanCount from
            // left to right.
            column = position % spanCount;
        }
        // With spacing 16 and two columns, column 0 gets left 16 and right 8 and column 1 gets
        // left 8 and right 16, so each gap beside and between cells is 16 px.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        // Only the first spanCount positions get a top gap; a view being removed reports position
        // -1, which this check excludes.
        if (position >= 0 && position < spanCount) {
            outRect.top = spacing;
        }
        // Every cell gets a bottom gap, which also serves as the gap between rows.
        outRect.bottom = spacing;
    }
}
