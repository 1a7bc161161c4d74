/*
 * Checks that HotScenicAdapter clears the picture views it does not fill. One row view is bound
 * first for an item with three pictures, then again for an item with one picture, so no image from
 * the earlier item may remain.
 */
package app.scenic.adapter;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtavio.northworld.ARouterReset;
import com.obtavio.northworld.R;
import com.obtavio.northworld.bean.ScenicBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HotScenicAdapterTest {

    @Rule
    public ARouterReset arouterReset = new ARouterReset();

    /**
     * Builds a bean with one picture-list entry per argument. The entries are copied into an
     * ArrayList so the adapter gets a list that can grow and shrink.
     */
    private static ScenicBean scenic(String... pictures) {
        ScenicBean scenic = new ScenicBean();
        scenic.setIcon(R.mipmap.e_fail_3d_default);
        scenic.setPicUrlList(new ArrayList<>(Arrays.asList(pictures)));
        return scenic;
    }

    @Test
    public void aRecycledRowShowsNoPicturesLeftFromTheItemBefore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HotScenicAdapter adapter = new HotScenicAdapter(new ArrayList<>(Collections.singletonList(scenic("", "", ""))), activity);
        // One holder is created and bound twice, as RecyclerView does when it reuses a row.
        BaseViewHolder row = adapter.createViewHolder(new FrameLayout(activity), 0);
        adapter.bindViewHolder(row, 0);
        assertNotNull(((ImageView) row.getView(R.id.item_hot_scenic_picture_three)).getDrawable());

        // The list now holds a one-picture item at the same position.
        adapter.setList(Collections.singletonList(scenic("")));
        adapter.bindViewHolder(row, 0);
        assertNotNull(((ImageView) row.getView(R.id.item_hot_scenic_picture_one)).getDrawable());
        // Pictures two and three must be emptied, not left showing the earlier item's images.
        assertNull(((ImageView) row.getView(R.id.item_hot_scenic_picture_two)).getDrawable());
        assertNull(((ImageView) row.getView(R.id.item_hot_scenic_picture_three)).getDrawable());
    }
}
