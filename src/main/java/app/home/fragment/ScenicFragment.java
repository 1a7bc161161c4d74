/*
 * Shows a vertical list of scenic entries and opens an ARouter route when one is tapped. initView
 * binds the RecyclerView; initData then builds the adapter, fills it with locally built sample
 * entries, and attaches an empty view whose retry button runs the same sample load again. The
 * route is chosen by each bean's type, in the same way as the history list. Every data update goes
 * through setScenicList.
 */
package app.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obtavio.northworld.MyApplication;
import com.obtavio.northworld.R;
import com.obtavio.northworld.bean.ScenicBean;

import java.util.ArrayList;
import java.util.List;

import app.res.ids.base.BaseFragment;
import app.res.ids.util.ClickUtil;
import app.scenic.data.Strings;
import app.find.adapter.HotFindAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 景点页面
 */
public class ScenicFragment extends BaseFragment {

    public RecyclerView scenicList;
    public HotFindAdapter adapter;
    public List<ScenicBean> scenicItems;
    public Activity activity;

    @Override
    public Context getContext() {
        // Uses the application instance until initView stores the host activity.
        return activity == null ? MyApplication.getInstance() : activity;
    }

    public static final String ARG_KEYWORD = Strings.decode("");

    /**
     * Puts the keyword into the arguments bundle under ARG_KEYWORD.
     */
    public static ScenicFragment newInstance(String keyword) {
        ScenicFragment fragment = new ScenicFragment();
        Bundle args = new Bundle();
        args.putString(ARG_KEYWORD, keyword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.r_fragment_hot_scenic;
    }

    @Override
    public void initData() {
        scenicItems = new ArrayList<>();
        // The adapter must exist before loadSampleData hands it a list and before initEmptyView
        // attaches the empty view to it.
        initAdapter();
        loadSampleData();
        initEmptyView();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        activity = getActivity();
        scenicList = getRootView().findViewById(R.id.rv_hot_scenic);
    }

    /**
     * 初始化适配器
     */
    public final void initAdapter() {
        adapter = new HotFindAdapter(scenicItems, getHostContext());
        scenicList.setAdapter(adapter);
        scenicList.setLayoutManager(new LinearLayoutManager(getHostContext()));

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (!ClickUtil.isFastClick()) {
                    ScenicBean bean = ScenicFragment.this.adapter.getData().get(position);
                    // Type 1 passes only the URL; types 2, 3 and 1104 also pass the name; other
                    // types do nothing.
                    switch (bean.getType()) {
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
     * 初始化空资源视图
     */
    public final void initEmptyView() {
        // Inflated with scenicList as parent but not attached, so its layout parameters come from
        // the list while the adapter decides when it is shown.
        View emptyView = LayoutInflater.from(getHostContext()).inflate(R.layout.view_net_data_empty, scenicList, false);
        emptyView.findViewById(R.id.chat_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    // Retry rebuilds the same ten local entries; no network request is made here.
                    loadSampleData();
                }
            }
        });

        adapter.setEmptyView(emptyView);
    }

    /**
     * 加载示例数据
     */
    public final void loadSampleData() {
        List<ScenicBean> list = new ArrayList<>();
        ScenicBean scenicBean;
        // First batch: five entries with ids 0 to 4, type 1104, each with a picture.
        for (int i = 0; i < 5; i++) {
            scenicBean = new ScenicBean();
            scenicBean.setId(i);
            scenicBean.setName(Strings.decode(""));
            scenicBean.setUrl(Strings.decode(""));
            scenicBean.setPicture(Strings.decode(""));
            scenicBean.setType(1104);
            list.add(scenicBean);
        }

        // Second batch: five type-3 entries with no picture; their ids again run 0 to 4, so ids
        // repeat across the ten entries.
        for (int i = 0; i < 5; i++) {
            scenicBean = new ScenicBean();
            scenicBean.setId(i);
            scenicBean.setName(Strings.decode(""));
            scenicBean.setUrl(Strings.decode(""));
            scenicBean.setType(3);
            list.add(scenicBean);
        }

        setScenicList(list);
    }

    /**
     * 设置景点列表数据
     */
    public final void setScenicList(List<ScenicBean> list) {
        // Hands the new list to the adapter and then asks it to redraw every row.
        adapter.setList(list);
        adapter.notifyDataSetChanged();
    }
}
