/*
 * Shows the locally stored earth-view history as wrapping chips, newest first and capped at eight,
 * and lets the user wipe it. initData creates the shared historyList and builds the adapter around
 * it. onResume then reloads the list from LitePal storage each time the fragment comes back, so
 * entries saved elsewhere appear. The clear button opens a confirmation dialog; confirming deletes
 * every stored row and reloads. Tapping an entry routes through ARouter to a fixed route when
 * there is no session, otherwise to a page that carries the entry's url.
 */
package app.earth.fragment2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obtavio.northworld.MyApplication;
import com.obtavio.northworld.R;
import com.obtavio.northworld.WorldConstant;
import com.obtavio.northworld.bean.HistoryEarthBean;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;

import app.common.dialog.DeleteHistoryDialog;
import app.earth.adapter.SearchHistoryEarthAdapter;
import app.res.ids.base.BaseFragment;
import app.res.ids.callback.DialogCallback;
import app.res.ids.util.ClickUtil;
import app.res.ids.util.StringUtils;
import app.scenic.data.Strings;
import app.res.user.api.UserSession;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class EarthHistoryFragment extends BaseFragment {
    public Activity activity;
    public SearchHistoryEarthAdapter adapter;
    public LinearLayout deleteView;
    /**
     * The same list instance is handed to the adapter, so loadHistory mutates it in place rather
     * than replacing it; a new list would leave the adapter showing stale data.
     */
    public List<HistoryEarthBean> historyList;
    public LinearLayout historyView;
    public RecyclerView recyclerView;
    /**
     * Key used by newInstance to store its argument; nothing in this class reads the argument
     * back.
     */
    public static final String ARG_NAME = Strings.decode("");

    public static EarthHistoryFragment newInstance(String param) {
        EarthHistoryFragment fragment = new EarthHistoryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_NAME, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.vb_fragment_earth_history;
    }

    @Override
    public void initView(Bundle bundle) {
        this.activity = getActivity();
        this.historyView = getRootView().findViewById(R.id.history_earth_view);
        this.deleteView = getRootView().findViewById(R.id.history_earth_delete);
        this.recyclerView = getRootView().findViewById(R.id.rv_history_earth);
    }

    @Override
    public void initData() {
        // Must exist before setupRecyclerView, because the adapter is constructed with this list
        // reference.
        this.historyList = new ArrayList();
        setupRecyclerView();
        this.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a tap that ClickUtil reports as a fast repeat, so a double tap does not
                // open two dialogs.
                if (!ClickUtil.isFastClick()) {
                    EarthHistoryFragment.this.showClearDialog();
                }
            }
        });
    }

    public final void showClearDialog() {
        DeleteHistoryDialog dialog = new DeleteHistoryDialog(getActivity());
        dialog.setListener(new DialogCallback() {
            @Override
            public void onConfirm() {
                // An empty conditions array gives LitePal no where clause, so every
                // HistoryEarthBean row is deleted.
                DataSupport.deleteAll(HistoryEarthBean.class, new String[0]);
                // Reloading after the delete finds no rows, which hides the history section and
                // empties the adapter.
                EarthHistoryFragment.this.loadHistory();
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

    public final void loadHistory() {
        // Reversing the stored order puts the most recently saved rows first before the cap below
        // is applied.
        List<HistoryEarthBean> saved = DataSupport.findAll(HistoryEarthBean.class, new long[0]);
        Collections.reverse(saved);
        List<HistoryEarthBean> list = new ArrayList<>();
        // newest entries first, at most 8 of them
        int i = 0;
        // Stops at whichever limit comes first; with 12 saved rows it copies the 8 newest, and
        // with 3 rows it copies all 3.
        while (i < saved.size() && i < 8) {
            list.add(saved.get(i));
            i++;
        }
        // Removing the list from itself clears it in place, keeping the adapter's reference valid.
        this.historyList.removeAll(this.historyList);
        // With entries, the whole history section is shown and filled; with none, it is hidden so
        // no empty header remains.
        if (!StringUtils.isEmpty(list)) {
            this.historyView.setVisibility(View.VISIBLE);
            this.historyList.addAll(list);
        } else {
            this.historyView.setVisibility(View.GONE);
        }
        // A full refresh runs in both branches, so the grid is also emptied when the history is
        // empty.
        this.adapter.notifyDataSetChanged();
    }

    public final void setupRecyclerView() {
        this.adapter = new SearchHistoryEarthAdapter(this.historyList, getHostContext());
        // Row direction with wrapping, centred items and start justification lay the chips out
        // left to right and wrap them onto new lines like a tag cloud.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getHostContext());
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setAlignItems(AlignItems.CENTER);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLayoutManager(flexboxLayoutManager);
        this.adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                if (!ClickUtil.isFastClick()) {
                    // Without a session the tap routes with fixed extras; with a session, the
                    // entry's url is opened only when navigateIfNotLoggedIn returns false.
                    if (!UserSession.isLogin()) {
                        ARouter.getInstance().build(Strings.decode("")).withString(Strings.decode(""), Strings.decode("")).navigation();
                    } else if (!WorldConstant.navigateIfNotLoggedIn()) {
                        // The position indexes the adapter's data, which is historyList.
                        HistoryEarthBean bean = EarthHistoryFragment.this.adapter.getData().get(position);
                        ARouter.getInstance().build(Strings.decode("")).withString(Strings.decode(""), bean.getUrl()).navigation();
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up entries added while another screen was in front.
        loadHistory();
    }

    @Override
    public Context getContext() {
        // activity is only set in initView, so before that, or if getActivity returned null, the
        // application instance serves as the context.
        return this.activity == null ? MyApplication.getInstance() : this.activity;
    }
}
