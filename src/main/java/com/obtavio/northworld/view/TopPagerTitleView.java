/*
 * A text tab for a magic indicator bar: centred, single line, with 10dp of horizontal padding. The
 * indicator calls onSelected and onDeselected to switch between the selected color in bold and the
 * normal color in regular type. Scroll progress callbacks do nothing, so the switch is instant
 * rather than gradual.
 */
package com.obtavio.northworld.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.jalradex.commonbase.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 顶部文字标签：选中时用选中色并加粗
 */
public class TopPagerTitleView extends AppCompatTextView implements IPagerTitleView {

    /**
     * Both colors start at 0, which is fully transparent, so they must be set before the tab is
     * first selected or deselected.
     */
    private int normalColor;
    private int selectedColor;

    public TopPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        // This converts 10dp to pixels; at a density of 2.0 it gives 20 px, with any fraction
        // dropped by the int cast.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        setTypeface(Typeface.DEFAULT);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
