/*
 * Robolectric tests of three screens opened by ARouter route with a ScenicBean extra.
 * NWWorldCityAct fills its tabs and pager from the cities that ServerRule's server returns. Both
 * city screens are driven only to create(), because start() throws once SearchInputFragment is
 * shown, and Screens.assertStopsAtHiddenColour matches that error. NWFindShareTopAct runs a full
 * setup and shows the bean's name and detail above a list sized like
 * ScenicDataFactory.createVideoItems(). ServerRule and ARouterReset wrap every test, and setUp
 * calls Screens.start first.
 */
package com.obtavio.northworld.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obtavio.northworld.ARouterReset;
import com.obtavio.northworld.Screens;
import com.obtavio.northworld.ServerRule;
import com.obtavio.northworld.bean.ScenicBean;
import com.obtavio.northworld.view.TopPagerTitleView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.scenic.data.ScenicDataFactory;
import app.ui.search.SearchInputFragment;
import app.ui.worldcity.WorldCityFragment;

@RunWith(RobolectricTestRunner.class)
public class CityScreensTest {

    @Rule
    public ServerRule serverRule = new ServerRule();
    @Rule
    public ARouterReset arouterReset = new ARouterReset();

    @Before
    public void setUp() {
        Screens.start(); // the launcher starts ARouter (WorldConstant.initSdks)
    }

    /**
     * Builds the route extra. The detail is "detail of " plus the name, so the share screen's
     * detail text can be compared, and rid is fixed at 9 for every screen.
     */
    private static ScenicBean scenic(String name) {
        ScenicBean scenic = new ScenicBean();
        scenic.setName(name);
        scenic.setRid(9);
        scenic.setDetail("detail of " + name);
        return scenic;
    }

    @Test
    public void worldCityPagesThroughTheServersCitiesUntilItsSearchBarStopsAtAHiddenColour() {
        ActivityController<NWWorldCityAct> controller = Routes.open(NWWorldCityAct.class,
                ARouter.getInstance().build("/stnewworld/world/city").withSerializable("", scenic("世界"))).create();
        NWWorldCityAct act = controller.get();
        assertTrue(Routes.texts(act.titleView).contains("世界"));
        // Before the server answers, cities is still empty, so the empty view shows.
        assertEquals(View.VISIBLE, act.emptyView.getVisibility());

        // Cities arrive asynchronously from the test server, and await blocks until the list
        // fills. After that the empty view hides, and the tabs, pages and titles all match the
        // list's size.
        ServerRule.await(() -> !act.cities.isEmpty());
        assertEquals(View.GONE, act.emptyView.getVisibility());
        assertEquals(act.cities.size(), act.pagerAdapter.getCount());
        List<TopPagerTitleView> titles = Routes.views(act.magicIndicator, TopPagerTitleView.class);
        assertEquals(act.cities.size(), titles.size());
        assertEquals("故宫博物院", titles.get(0).getText().toString());
        // Walks the tabs from the last one down in steps of three, so each click jumps several
        // pages. With 10 cities it clicks pages 9, 6, 3 and 0; with 8 it clicks 7, 4 and 1.
        for (int page = titles.size() - 1; page >= 0; page -= 3) {
            Routes.click(titles.get(page));
            assertEquals(page, act.viewPager.getCurrentItem());
            assertEquals(act.cities.get(page).getName(), titles.get(page).getText().toString());
            assertTrue(act.pagerAdapter.getItem(page) instanceof WorldCityFragment);
        }
        // starting the screen shows SearchInputFragment, which parses a hidden colour (SearchInputFragment:63)
        Screens.assertStopsAtHiddenColour(assertThrows(RuntimeException.class, controller::start),
                SearchInputFragment.class, "initView");
    }

    @Test
    public void chinaCityTitlesItsCityUntilItsSearchBarStopsAtAHiddenColour() {
        ActivityController<NWChinaCityAct> controller = Routes.open(NWChinaCityAct.class,
                ARouter.getInstance().build("/stnewworld/china/city").withSerializable("", scenic("杭州"))).create();
        assertTrue(Routes.texts(controller.get().titleView).contains("杭州"));
        // SearchInputFragment:63, and ChinaCityFragment:248 after it
        Screens.assertStopsAtHiddenColour(assertThrows(RuntimeException.class, controller::start),
                SearchInputFragment.class, "initView");
    }

    @Test
    public void findShareTopShowsTheScenicItWasGivenAboveTheVideoList() {
        NWFindShareTopAct act = Routes.open(NWFindShareTopAct.class,
                ARouter.getInstance().build("/stnewworld/find/share/top").withSerializable("", scenic("外滩"))).setup().get();
        assertEquals("外滩", act.mNameView.getText().toString());
        assertEquals("detail of 外滩", act.mDetailView.getText().toString());
        // Equal to the factory's list size, so this list is filled from ScenicDataFactory, not
        // from the server.
        assertEquals(ScenicDataFactory.createVideoItems().size(), act.mListAdapter.getData().size());
    }
}
