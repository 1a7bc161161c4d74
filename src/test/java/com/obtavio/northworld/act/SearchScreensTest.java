/*
 * Robolectric tests of the search screens, each opened by ARouter route. The city search reads its
 * keyword extra and fetches pages from ServerRule's AppServer for each typed keyword. When a
 * result is clicked it stores a HistoryBean, even though the click then fails on its route. The
 * find search keeps the clicked result in HistoryFragment and clears it only through the confirm
 * dialog. The earth search throws during create(), so its EarthHistoryFragment and
 * UserServiceFragment are added to a plain FragmentActivity instead.
 */
package com.obtavio.northworld.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.obtavio.northworld.ARouterReset;
import com.obtavio.northworld.R;
import com.obtavio.northworld.Screens;
import com.obtavio.northworld.ServerRule;
import com.obtavio.northworld.bean.HistoryBean;
import com.obtavio.northworld.bean.HistoryEarthBean;
import com.obtavio.northworld.bean.HistoryFindBean;
import com.obtavio.northworld.bean.ScenicBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import app.earth.fragment2.EarthHistoryFragment;
import app.home.fragment.HistoryFragment;
import app.ui.suspend.UserServiceFragment;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {

    @Rule
    public ServerRule serverRule = new ServerRule();
    @Rule
    public ARouterReset arouterReset = new ARouterReset();

    @Before
    public void setUp() {
        Screens.start(); // the launcher starts ARouter (WorldConstant.initSdks)
    }

    @Test
    public void citySearchPagesThroughTheServersAnswerForEachKeywordAndKeepsTheClickedOneInHistory() {
        NWSearchCityScenicAct act = Routes.open(NWSearchCityScenicAct.class,
                ARouter.getInstance().build("/stnewworld/search/city").withString("", "hot")).setup().get();
        assertEquals("hot", act.keyword);

        // a keyword with URL-reserved characters still reaches the server as one value, page number intact
        for (String keyword : new String[]{"西湖", "wall", "C# 湖?"}) {
            act.searchInput.setText(keyword);
            // The list still holds the previous keyword's rows, so the wait also requires the
            // first row's tip to equal the new keyword.
            ServerRule.await(() -> !act.scenicAdapter.getData().isEmpty()
                    && keyword.equals(act.scenicAdapter.getData().get(0).getTip()));
            // scrolled down to its end, the list asks for the next page, the last (shorter) one
            ServerRule.await(() -> {
                for (int position = 0; position < act.scenicAdapter.getItemCount(); position++) {
                    Routes.scroll(act.scenicRecyclerView, position);
                }
                return act.scenicAdapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End;
            });
            List<ScenicBean> shown = act.scenicAdapter.getData();
            // A full first page plus a last page of two rows. If PAGE_SIZE were 20, 22 rows would
            // show and the last would be index 21.
            assertEquals(AppServer.PAGE_SIZE + 2, shown.size());
            assertEquals("故宫博物院", shown.get(0).getName());
            assertEquals("自由女神像", shown.get(AppServer.PAGE_SIZE + 1).getName());
            assertEquals(keyword, shown.get(AppServer.PAGE_SIZE + 1).getTip());
            // Back to the top so row 1 is laid out again; findViewHolderForAdapterPosition returns
            // null for rows that are not on screen.
            Routes.scroll(act.scenicRecyclerView, 0);
        }

        // The second row of the last keyword's results.
        ScenicBean clicked = act.scenicAdapter.getData().get(1);
        View item = act.scenicRecyclerView.findViewHolderForAdapterPosition(1).itemView;
        // the detail route is a hidden string (NWSearchCityScenicAct:154)
        Screens.assertStopsAtHiddenRoute(assertThrows(HandlerException.class, () -> Routes.click(item)),
                NWSearchCityScenicAct.class, "onItemClick");
        // The click fails on its route, yet exactly one HistoryBean is stored. The raw query then
        // reads the stored name and url columns and compares them with the clicked bean.
        assertEquals(1, DataSupport.findAll(HistoryBean.class).size());
        try (Cursor saved = LitePal.getDatabase().rawQuery("SELECT name, url FROM HistoryBean", null)) {
            assertTrue(saved.moveToFirst());
            assertEquals(clicked.getName(), saved.getString(0));
            assertEquals(clicked.getUrl(), saved.getString(1));
        }
    }

    @Test
    public void findSearchHistoryHoldsTheClickedResultAndEmptiesOnlyOnTheDialogsConfirm() {
        ActivityController<NWFindSearchAct> controller = Routes.open(NWFindSearchAct.class,
                ARouter.getInstance().build("/stnewworld/find/search/act")).setup();
        NWFindSearchAct act = controller.get();
        HistoryFragment history = (HistoryFragment) act.getSupportFragmentManager().findFragmentById(R.id.fl_search_find_history);
        // No history is saved yet, so the history view starts hidden.
        assertEquals(View.GONE, history.historyView.getVisibility());

        act.searchInput.setText("lake");
        // Idling lets the search for "lake" fill the result list; this test uses no server wait.
        shadowOf(Looper.getMainLooper()).idle();
        View first = act.resultRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        // the street-view route is a hidden string (NWFindSearchAct:196)
        Screens.assertStopsAtHiddenRoute(assertThrows(HandlerException.class, () -> Routes.click(first)),
                NWFindSearchAct.class, "onItemClick");
        controller.pause().resume();
        assertEquals(1, history.historyItems.size());
        assertEquals(View.VISIBLE, history.historyView.getVisibility());

        Routes.click(history.deleteView);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // While the dialog shows, the stored row is still there; deleting waits for the dialog's
        // confirm button.
        assertEquals(1, DataSupport.findAll(HistoryFindBean.class).size());
        Routes.click(dialog.findViewById(R.id.rtv_currency_tip_ok));
        assertTrue(DataSupport.findAll(HistoryFindBean.class).isEmpty());
        assertTrue(history.historyItems.isEmpty());
        assertEquals(View.GONE, history.historyView.getVisibility());
    }

    @Test
    public void earthSearchStopsAtAHiddenColourSoItsHistoryRunsInAPlainActivity() {
        ActivityController<NWSearchEarthScenicAct> earth = Routes.open(NWSearchEarthScenicAct.class,
                ARouter.getInstance().build("/stnewworld/search/earth"));
        // NWSearchEarthScenicAct:410
        Screens.assertStopsAtHiddenColour(assertThrows(RuntimeException.class, earth::create),
                NWSearchEarthScenicAct.class, "updateSelectView");

        // Nine saved places. The fragment lists eight, newest first: place 9 at index 0 down to
        // place 2 at index 7, so place 1 is left out.
        for (int i = 1; i <= 9; i++) {
            HistoryEarthBean place = new HistoryEarthBean();
            place.setName("place " + i);
            place.save();
        }
        // A bare FragmentActivity hosts the fragments, since the earth screen cannot get past
        // create().
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EarthHistoryFragment history = EarthHistoryFragment.newInstance("");
        // commitNow creates the fragment's view at once, so its list can be read on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, history).commitNow();
        assertEquals(8, history.historyList.size());
        assertEquals("place 9", history.historyList.get(0).getName());
        assertEquals("place 2", history.historyList.get(7).getName());

        Routes.click(history.deleteView);
        Routes.click(ShadowDialog.getLatestDialog().findViewById(R.id.rtv_currency_tip_ok));
        // All nine rows are gone, place 1 too, though the list showed only eight.
        assertTrue(DataSupport.findAll(HistoryEarthBean.class).isEmpty());
        assertEquals(View.GONE, history.historyView.getVisibility());

        // its service button (shown behind a hidden preference, NWSearchEarthScenicAct:318) leads to sign-in
        // by a hidden route (UserServiceFragment:124)
        UserServiceFragment service = UserServiceFragment.newInstance("");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, service).commitNow();
        View button = service.getRootView().findViewById(R.id.iv_scroll_frame);
        // The button gets raw touches rather than Routes.click, so the test waits the second
        // itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long now = SystemClock.uptimeMillis();
        // Down and up share downTime now and come 50 ms apart at the same point (5, 5), a short
        // tap. The route failure is expected while the up event is dispatched.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Screens.assertStopsAtHiddenRoute(assertThrows(HandlerException.class, () -> button.dispatchTouchEvent(
                MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0))), UserServiceFragment.class, "onClick");
    }
}
