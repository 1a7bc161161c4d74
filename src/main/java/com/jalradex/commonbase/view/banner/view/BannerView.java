/*
 * Image carousel over a ViewPager. setEntries copies the list and refreshes the adapter. With more
 * than one entry, the adapter reports LOOP_TIMES copies and maps each pager position back by
 * modulo, so starting in the middle through selectCenterPage lets the user scroll either way for a
 * long time. Each page is a fresh ImageView loaded by Glide, and clicks report the entry and its
 * index in the list.
 */
package com.jalradex.commonbase.view.banner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.jalradex.commonbase.view.banner.BannerEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片横幅：多于一页时循环滑动，可露出左右两页，点击页面回调对应条目
 */
public class BannerView extends FrameLayout {

    /** 循环时每个条目重复的次数 */
    private static final int LOOP_TIMES = 100;

    private final ViewPager viewPager;
    private final List<BannerEntry> entries = new ArrayList<>();
    private OnPageClickListener onPageClickListener;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setAdapter(new BannerAdapter());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setEntries(List<BannerEntry> list) {
        // The list is copied, so later changes to the caller's list are not seen. Null simply
        // empties the banner.
        entries.clear();
        if (list != null) {
            entries.addAll(list);
        }
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 选中循环中间段的第 index 页（两侧都可继续滑动）
     */
    public void selectCenterPage(int index) {
        int size = entries.size();
        if (size == 0) {
            return;
        }
        // Example: with three entries, index 5 clamps to 2, then 3 × 50 is added to reach page
        // 152. That page is entry 152 % 3 = 2, with 152 pages to its left and 147 to its right.
        int page = Math.max(0, Math.min(index, size - 1));
        if (size > 1) {
            page += size * (LOOP_TIMES / 2);
        }
        viewPager.setCurrentItem(page, false);
    }

    /**
     * 左右两侧各露出 showWidthDp 宽的相邻页面
     */
    public void setShowLeftAndRightPage(int showWidthDp, boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        // At density 3, 20dp gives 60px of padding per side. The padding narrows each page, and
        // turning off clipping keeps the neighbours drawn in that padding visible.
        int px = (int) (showWidthDp * getResources().getDisplayMetrics().density);
        setClipChildren(false);
        viewPager.setClipToPadding(false);
        viewPager.setPadding(px, 0, px, 0);
        viewPager.setPageTransformer(reverseDrawingOrder, transformer);
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        this.onPageClickListener = listener;
    }

    public interface OnPageClickListener {
        void onPageClick(BannerEntry entry, int position);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            int size = entries.size();
            // One entry yields one page with no looping, and zero yields none, so instantiateItem
            // never takes a modulo by zero.
            return size > 1 ? size * LOOP_TIMES : size;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final int index = position % entries.size();
            final BannerEntry entry = entries.get(index);
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPageClickListener != null) {
                        // index is the position in the list, not the pager position.
                        onPageClickListener.onPageClick(entry, index);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(imageView).load(entry.getPicture()).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes every live page count as removed on notifyDataSetChanged, so all
            // pages are rebuilt from the new entries.
            return POSITION_NONE;
        }
    }
}
