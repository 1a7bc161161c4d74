/*
 * Tests BottomPagerAdapter under Robolectric inside a real FragmentActivity and ViewPager. setUp
 * builds the activity, gives the pager a generated id, and creates the adapter from the activity's
 * fragment manager. show attaches the adapter and idles the main looper so that pending fragment
 * transactions finish. The tests check that the given fragments become the pages, that only the
 * current page is resumed, and that pages set after clearFragments replace the earlier ones rather
 * than reusing cached fragments.
 */
package app.res.ids.adapter;

import org.junit.Rule;

import com.obtavio.northworld.ARouterReset;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BottomPagerAdapterTest {
    @Rule
    public ARouterReset arouterReset = new ARouterReset();


    private FragmentActivity activity;
    private ViewPager viewPager;
    private BottomPagerAdapter<Fragment> adapter;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        viewPager = new ViewPager(activity);
        // A ViewPager needs an id before it hosts fragments, because the fragment manager attaches
        // pages to a container id.
        viewPager.setId(View.generateViewId());
        activity.setContentView(viewPager);
        adapter = new BottomPagerAdapter<>(activity.getSupportFragmentManager());
    }

    private void show() {
        viewPager.setAdapter(adapter);
        // Without idling the looper, the queued fragment transactions would not have run, and the
        // lifecycle assertions would see unattached fragments.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pagesAreTheFragmentsGivenAndOnlyTheCurrentOneResumes() {
        Fragment first = new Fragment();
        Fragment second = new Fragment();
        adapter.addPage(first);
        adapter.addPage(second);
        show();

        assertEquals(2, adapter.getCount());
        assertTrue(first.isResumed());
        // The neighbouring page is created and added as the offscreen page but is not resumed.
        assertTrue(second.isAdded());
        assertFalse(second.isResumed());

        viewPager.setCurrentItem(1);
        // Idling again lets the page switch finish, which moves the resumed state from the first
        // fragment to the second.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.isResumed());
        assertFalse(first.isResumed());
    }

    @Test
    public void pagesSetAfterClearingAreNewPagesNotTheCachedOldOnes() {
        Fragment oldPage = new Fragment();
        adapter.setFragments(Arrays.asList(oldPage, new Fragment()));
        show();

        // as ChinaScenicFragment does on reload
        adapter.clearFragments();
        Fragment newPage = new Fragment();
        adapter.setFragments(Arrays.asList(newPage));
        // Setting the adapter again makes the pager rebuild its pages from the new list.
        show();

        assertEquals(1, adapter.getCount());
        // This is checked because a pager adapter can otherwise pick up the old fragment already
        // registered for position 0.
        assertSame(newPage, adapter.getItem(0));
        assertTrue(newPage.isResumed());
        assertFalse(oldPage.isResumed());
    }
}
