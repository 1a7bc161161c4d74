/*
 * Checks that a MagicIndicator with a CommonNavigator keeps its title tabs in step with a
 * ViewPager in both directions. Title colours show the state. After ViewPagerHelper.bind, a page
 * change on the pager recolours the tabs. A tab click moves the pager, whose page change then
 * recolours them in turn. Three blank pages and three TopPagerTitleView tabs, built the way the
 * app's tab screens build them, are enough for the test.
 */
package com.jalradex.commonbase.view.magicindicator;

import org.junit.Rule;

import com.obtavio.northworld.ARouterReset;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalradex.commonbase.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.jalradex.commonbase.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.jalradex.commonbase.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.jalradex.commonbase.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.obtavio.northworld.view.TopPagerTitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MagicIndicatorTest {
    @Rule
    public ARouterReset arouterReset = new ARouterReset();


    /**
     * Two distinct colours, so each title's current text colour tells whether it is selected.
     */
    private static final int NORMAL = Color.GRAY;
    private static final int SELECTED = Color.RED;

    @Test
    public void tabsFollowTheViewPager() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final ViewPager viewPager = new ViewPager(activity);
        // A minimal adapter with three empty views; the pages exist only so setCurrentItem has
        // somewhere to go.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page is its own key, because instantiateItem returns the very view it
                // added.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        MagicIndicator indicator = new MagicIndicator(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // Fixed heights place the indicator above the pager, so both are measured and laid out in
        // the activity.
        root.addView(indicator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500));
        activity.setContentView(root);

        // as ChinaScenicFragment / NWWorldCityAct build their tabs
        final List<TopPagerTitleView> titles = new ArrayList<>();
        CommonNavigator navigator = new CommonNavigator(activity);
        navigator.setScrollPivotX(0.35f);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                TopPagerTitleView title = new TopPagerTitleView(context);
                title.setText("tab" + index);
                title.setNormalColor(NORMAL);
                title.setSelectedColor(SELECTED);
                // A tab click only moves the pager. Any recolouring has to come back through the
                // pager's page-change callbacks.
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                // Indexes in this list match tab indexes only if the navigator asks for each title
                // once and in order.
                titles.add(title);
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn; only the title colours are checked.
                return null;
            }
        });
        indicator.setNavigator(navigator);
        // Forwards the pager's page changes to the indicator, which is how a setCurrentItem call
        // reaches the titles.
        ViewPagerHelper.bind(indicator, viewPager);
        // Runs the posted layout, so the navigator has built and coloured its tabs before the
        // first checks.
        shadowOf(Looper.getMainLooper()).idle();

        // Page 0 starts selected and the other tabs start in the normal colour.
        assertEquals(SELECTED, titles.get(0).getCurrentTextColor());
        assertEquals(NORMAL, titles.get(2).getCurrentTextColor());

        // A change made on the pager moves the selection to tab 2 and clears tab 0.
        viewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NORMAL, titles.get(0).getCurrentTextColor());
        assertEquals(SELECTED, titles.get(2).getCurrentTextColor());

        // A tap on tab 1 goes through its click listener to the pager and then back to the tabs.
        titles.get(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, viewPager.getCurrentItem());
        // Tab 1 takes the selected colour and tab 2 drops it, so only one tab is selected at a
        // time.
        assertEquals(SELECTED, titles.get(1).getCurrentTextColor());
        assertEquals(NORMAL, titles.get(2).getCurrentTextColor());
    }
}
