/*
 * Exercises VideoListAdapter, a BRVAH multi-type list, in three ways. The factory's items each
 * bind the layout of their own type, tapping a video cover plays it in place and reports its bean,
 * and EarthBottomShareFragment's list loads pages from the stub server until a short page ends
 * paging. The first two tests bind rows directly with createViewHolder and bindViewHolder against
 * a RecyclerView in a plain activity. The paging test instead lets the fragment's own RecyclerView
 * scroll while the main looper runs.
 */
package app.scenic.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.main.widget.LoadMoreView;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtavio.northworld.ARouterReset;
import com.obtavio.northworld.R;
import com.obtavio.northworld.ServerRule;
import com.obtavio.northworld.bean.ScenicBean;
import com.obtavio.northworld.bean.VRVideoMultiItem;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.earth.share.EarthBottomShareFragment;
import app.scenic.data.ScenicDataFactory;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class VideoListAdapterTest {

    @Rule
    public ARouterReset arouterReset = new ARouterReset();
    @Rule
    public ServerRule serverRule = new ServerRule();

    /**
     * The host activity's content is the recycler view, so holders created against it get a real
     * parent and context.
     */
    private Activity activity;
    private RecyclerView recyclerView;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(recyclerView);
    }

    /**
     * Creates a holder of the view type found at position and binds that item, without the
     * RecyclerView laying anything out.
     */
    private BaseViewHolder bind(VideoListAdapter adapter, int position) {
        BaseViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /**
     * Returns the index of the first item of the given type. It fails the test when there is none,
     * so a type missing from the factory data shows up as an error.
     */
    private static int firstOfType(List<VRVideoMultiItem> items, int type) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getItemType() == type) {
                return i;
            }
        }
        throw new AssertionError("no item of type " + type);
    }

    @Test
    public void factoryItemsShowEachTypeWithItsOwnLayout() {
        List<VRVideoMultiItem> items = ScenicDataFactory.createScenicItems();
        VideoListAdapter adapter = new VideoListAdapter(items, activity);
        // Pairs each item type, 201 to 204, with a view id that only that type's layout contains.
        int[][] typeAndId = {
                {201, R.id.item_video_street_location},
                {202, R.id.item_video_vr_detail},
                {203, R.id.item_video_vr_video_tip},
                {204, R.id.item_video_play_video},
        };
        for (int[] expected : typeAndId) {
            View itemView = bind(adapter, firstOfType(items, expected[0])).itemView;
            // The reference comparison picks out the expected pair. Every other type's id must be
            // absent, which proves the layouts are distinct and not merely that the expected view
            // exists.
            for (int[] other : typeAndId) {
                if (other == expected) {
                    assertNotNull("type " + expected[0], itemView.findViewById(other[1]));
                } else {
                    assertNull("type " + expected[0], itemView.findViewById(other[1]));
                }
            }
        }
    }

    @Test
    public void tappingAVideoCoverPlaysItInPlaceAndReportsIt() {
        ScenicBean video = new ScenicBean();
        video.setName("video");
        video.setUrl("http://127.0.0.1/video.mp4");
        VRVideoMultiItem item = new VRVideoMultiItem();
        item.setVideoBean(video);
        // 204 is the type the table above pairs with the play-video view, so this row gets the
        // layout holding the cover.
        item.setItemType(204);
        VideoListAdapter adapter = new VideoListAdapter(new ArrayList<>(Collections.singletonList(item)), activity);
        final List<ScenicBean> selected = new ArrayList<>();
        // Collects every bean the listener receives.
        adapter.setOnScenicSelectListener(selected::add);

        View cover = bind(adapter, 0).itemView.findViewById(R.id.item_video_play_picture);
        cover.performClick();

        // The cover hides itself so the video plays in its place, and the listener receives
        // exactly one bean, the very same object.
        assertEquals(View.GONE, cover.getVisibility());
        assertEquals(1, selected.size());
        assertSame(video, selected.get(0));
    }

    /**
     * EarthBottomShareFragment's list (hosted in a plain FragmentActivity: its real host, MainActivity, stops at a
     * hidden colour) pages through the stub server's scenic records until the short last page ends it.
     */
    @Test
    public void shareListInPlainActivityPagesThroughServerDataUntilTheShortLastPage() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EarthBottomShareFragment fragment = EarthBottomShareFragment.newInstance("");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        VideoListAdapter adapter = fragment.adapter;

        // The first page arrives asynchronously. Waiting for exactly one full page means the first
        // load has finished.
        ServerRule.await(() -> adapter.getData().size() == AppServer.PAGE_SIZE);
        // A full page leaves load-more Complete, meaning more may follow, rather than End.
        assertEquals(LoadMoreStatus.Complete, adapter.getLoadMoreModule().getLoadMoreStatus());
        // Capped at ten rounds, so a list that never ends fails on the End assertion instead of
        // looping forever.
        for (int i = 0; i < 10 && adapter.getLoadMoreModule().getLoadMoreStatus() != LoadMoreStatus.End; i++) {
            // scroll to the footer so it binds and asks for the next page
            settle();
            // The footer is the last item. Bringing it on screen makes the load-more module ask
            // for the next page.
            fragment.recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            settle();
            // Waits for that request to finish before the loop checks the status again.
            ServerRule.await(() -> !adapter.getLoadMoreModule().isLoading());
        }

        assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());
        // a full first page, then the short second one
        assertTrue(adapter.getData().size() > AppServer.PAGE_SIZE);
        assertTrue(adapter.getData().size() < 2 * AppServer.PAGE_SIZE);
        // After the two fetched pages, the fragment's page counter reads 3.
        assertEquals(3, fragment.pageInfo.page);
        fragment.recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        settle();
        // Scrolls to the footer again so its view is laid out and can be found by position.
        ViewGroup footer = (ViewGroup) fragment.recyclerView.getLayoutManager().findViewByPosition(adapter.getItemCount() - 1);
        // In the End state the footer's third child is shown and its first is hidden. Which view
        // each child is depends on the footer's layout.
        assertEquals(View.VISIBLE, footer.getChildAt(2).getVisibility());
        assertEquals(View.GONE, footer.getChildAt(0).getVisibility());
    }

    /** lets the list lay out and BRVAH's posted checks and load-more calls run */
    private static void settle() {
        // Idles the main looper for 100 ms of clock time, running whatever was posted in that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
