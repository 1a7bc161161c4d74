/*
 * Page adapter over a fragment list in which each distinct fragment instance gets a stable id from
 * a counter. FragmentPagerAdapter uses that id to tag and reuse its fragments. Fragments no longer
 * in the list report POSITION_NONE, so notifyDataSetChanged makes the pager drop them. Only the
 * current page reaches RESUMED.
 */
package app.res.ids.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment 分页适配器（只有当前页进入 RESUMED）
 * Each fragment gets its own item id, so pages set after clearFragments() are new pages, not cached old ones.
 */
public class BottomPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private final List<T> fragments = new ArrayList<>();
    /**
     * Keyed by identity, so fragments that are equal but distinct still get separate ids, and a
     * re-added instance keeps its old id.
     */
    private final Map<Fragment, Long> itemIds = new IdentityHashMap<>();
    private long nextItemId = 0;

    public BottomPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setFragments(List<? extends T> list) {
        fragments.clear();
        if (list != null) {
            for (T fragment : list) {
                addFragment(fragment);
            }
        }
        notifyDataSetChanged();
    }

    public void addPage(T fragment) {
        addFragment(fragment);
        notifyDataSetChanged();
    }

    public void clearFragments() {
        fragments.clear();
        notifyDataSetChanged();
    }

    private void addFragment(T fragment) {
        fragments.add(fragment);
        if (!itemIds.containsKey(fragment)) {
            // Example: setFragments([A, B]) gives ids 0 and 1. After clearFragments,
            // setFragments([C]) gives C id 2, so position 0 doesn't reuse A's fragment.
            itemIds.put(fragment, nextItemId++);
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return itemIds.get(fragments.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = fragments.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
