/*
 * Shows up to eight saved search-history entries as wrapping chips and lets the user clear all of
 * them or open one. initView binds the views and the host activity; initData then builds the
 * adapter on historyList, so it relies on initView having run first. Each onResume reloads the
 * rows from the LitePal table into the historyItems list that the adapter was built with. Clearing
 * goes through a confirmation dialog that deletes every HistoryFindBean row and then reloads,
 * which hides the history container. Tapping an entry opens an ARouter route picked by the entry's
 * scenic type.
 */
package app.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obtavio.northworld.MyApplication;
import com.obtavio.northworld.R;
import com.obtavio.northworld.bean.HistoryFindBean;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;

import app.res.ids.base.BaseFragment;
import app.res.ids.callback.DialogCallback;
import app.res.ids.util.ClickUtil;
import app.res.ids.util.StringUtils;
import app.scenic.data.Strings;
import app.find.adapter.SearchHistoryFindAdapter;
import app.common.dialog.DeleteHistoryDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class HistoryFragment extends BaseFragment {
    public static final String ARG_KEYWORD = Strings.decode("");

    public LinearLayout historyView;
    public LinearLayout deleteView;
    public RecyclerView historyList;

    public SearchHistoryFindAdapter adapter;
    public List<HistoryFindBean> historyItems;
    public Activity activity;


    /**
     * Falls back to the application instance while activity is still null, which it is until
     * initView assigns it.
     */
    @Override
    public Context getContext() {
        return activity == null ? MyApplication.getInstance() : activity;
    }

    /**
     * Stores the keyword in the arguments bundle under ARG_KEYWORD.
     */
    public static HistoryFragment newInstance(String keyword) {
        HistoryFragment fragment = new HistoryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_KEYWORD, keyword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume shows entries saved while another screen was in front.
        loadHistory();
    }

    @Override
    public int getLayoutId() {
        return R.layout.v_fragment_history;
    }

    @Override
    public void initData() {
        historyItems = new ArrayList<>();
        initAdapter();

        // The fast-click guard stops a double tap from opening two delete dialogs.
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    requestDelete();
                }
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        activity = getActivity();
        historyView = getRootView().findViewById(R.id.history_view);
        deleteView = getRootView().findViewById(R.id.history_delete);
        historyList = getRootView().findViewById(R.id.rv_history);
    }

    /**
     * 请求删除搜索记录
     */
    public final void requestDelete() {
        DeleteHistoryDialog dialog = new DeleteHistoryDialog(getActivity());
        dialog.setListener(new DialogCallback() {
            @Override
            public void onConfirm() {
                // Removes every stored history row, not only the ones on screen; the reload then
                // finds none and hides historyView.
                DataSupport.deleteAll(HistoryFindBean.class);
                loadHistory();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onDismiss() {

            }
        });
        dialog.show();
    }

    /**
     * 初始化历史适配器
     */
    public final void initAdapter() {
        adapter = new SearchHistoryFindAdapter(historyItems, getHostContext());
        // Row direction with wrapping lays the entries out left to right and moves to a new line
        // when a row is full.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(getHostContext());
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setAlignItems(AlignItems.CENTER);
        manager.setJustifyContent(JustifyContent.FLEX_START);

        historyList.setAdapter(adapter);
        historyList.setLayoutManager(manager);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (!ClickUtil.isFastClick()) {
                    // Reads the bean from the fragment's adapter field rather than the callback
                    // parameter, which hides that field inside this method.
                    HistoryFindBean bean = HistoryFragment.this.adapter.getData().get(position);
                    // Type 1 passes only the URL; types 2, 3 and 1104 also pass the name; any
                    // other type is ignored.
                    switch (bean.getScenicType()) {
                        case 1:
                            ARouter.getInstance().build(Strings.decode("")).withString(Strings.decode(""), bean.getUrl()).navigation();
                            break;
                        case 2:
                            ARouter.getInstance().build(Strings.decode("")).withString(Strings.decode(""), bean.getUrl()).withString(Strings.decode(""), bean.getName()).navigation();
                            break;
                        case 3:
                            ARouter.getInstance().build(Strings.decode("")).withString(Strings.decode(""), bean.getUrl()).withString(Strings.decode(""), bean.getName()).navigation();
                            break;
                        case 1104:
                            ARouter.getInstance().build(Strings.decode("")).withString(Strings.decode(""), bean.getUrl()).withString(Strings.decode(""), bean.getName()).navigation();
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * 加载历史记录
     */
    public final void loadHistory() {
        List<HistoryFindBean> allList = DataSupport.findAll(HistoryFindBean.class);
        // Reverses the stored order so the last rows come first; for example, with 12 rows, the
        // first eight after reversing are rows 12 down to 5.
        Collections.reverse(allList);

        List<HistoryFindBean> list = new ArrayList<>();
        for (int i = 0; i < allList.size(); i++) {
            // Caps the list at eight entries.
            if (i >= 8) {
                break;
            }
            list.add(allList.get(i));
        }

        // Empties the list in place before it is refilled, so the list object the adapter was
        // built with stays the same one.
        historyItems.removeAll(historyItems);

        // An empty result hides the whole history container instead of showing an empty list.
        if (!StringUtils.isEmpty(list)) {
            historyView.setVisibility(View.VISIBLE);
            historyItems.addAll(list);
        } else {
            historyView.setVisibility(View.GONE);
        }

        adapter.notifyDataSetChanged();
    }

}
