/*
 * Checks that BannerView reports a page click with the entry and data position of the page tapped.
 * The banner is filled the way the app's own screen fills it, with three DozenBannerEntry pages
 * and side pages showing. The pager's child views are then clicked according to where they sit
 * relative to its scroll.
 */
package com.jalradex.commonbase.view.banner.view;

import org.junit.Rule;

import com.obtavio.northworld.ARouterReset;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.jalradex.commonbase.bean.DozenBannerEntry;
import com.jalradex.commonbase.bean.DozenBean;
import com.jalradex.commonbase.view.banner.BannerEntry;
import com.jalradex.commonbase.view.banner.transformer.LeftTransformer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BannerViewTest {
    @Rule
    public ARouterReset arouterReset = new ARouterReset();


    @Test
    public void clickingAPageReportsItsEntryAndPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerView banner = new BannerView(activity);
        // Full width and a fixed height of 300 give the pager a size to lay its pages out in.
        activity.setContentView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));

        // as MineFragment.updateBanner / initBanner do
        final List<DozenBean> beans = new ArrayList<>();
        List<BannerEntry> entries = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            DozenBean bean = new DozenBean();
            bean.setName("banner" + i);
            beans.add(bean);
            // Each entry wraps its bean, so the listener can check that getValue returns the very
            // bean at the reported position.
            entries.add(new DozenBannerEntry(bean));
        }
        final List<Integer> clicked = new ArrayList<>();
        // Turns on showing the neighbouring pages; the later clicks on the side pages depend on
        // this.
        banner.setShowLeftAndRightPage(30, false, new LeftTransformer());
        banner.setOnPageClickListener(new BannerView.OnPageClickListener() {
            @Override
            public void onPageClick(BannerEntry entry, int position) {
                // Fails inside the callback if the reported position does not match the entry's
                // bean.
                assertSame(beans.get(position), entry.getValue());
                clicked.add(position);
            }
        });
        banner.setEntries(entries);
        // Centres data page 1.
        banner.selectCenterPage(1);
        // Runs the posted layout and page-change work, so the pager has its current item set and
        // its children placed.
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // Adapter positions map to data positions modulo 3, the entry count, so the current item
        // is a copy of page 1.
        assertEquals(1, pager.getCurrentItem() % 3);
        // The start is not the first copy of the pages, so there are pages to its left as well as
        // its right.
        assertTrue("loops both ways", pager.getCurrentItem() > 3);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The page whose left edge equals the scroll offset plus left padding is the one
            // sitting in the middle.
            if (page.getLeft() == pager.getScrollX() + pager.getPaddingLeft()) {
                page.performClick();
            }
        }
        assertEquals("the page in the middle is the selected one", Arrays.asList(1), clicked);
        // the neighbours showing at both sides are pages 0 and 2
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Clicking every laid-out child also adds the centre page again, so only the side
            // pages' positions are checked.
            pager.getChildAt(i).performClick();
        }
        assertTrue(clicked.contains(0) && clicked.contains(2));
    }
}
