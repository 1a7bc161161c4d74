/*
 * Data source that CommonNavigator reads on each rebuild: the title count, one title view per
 * index, and an optional indicator.
 */
package com.jalradex.commonbase.view.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * CommonNavigator 的数据源
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    /** 第 index 个标题，须为 View */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** 指示器，可为 null */
    public abstract IPagerIndicator getIndicator(Context context);
}
