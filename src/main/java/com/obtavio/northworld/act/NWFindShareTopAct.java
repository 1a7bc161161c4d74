/*
 * Shows a header for one routed scenic item and, below it, a vertical list of video entries that
 * each open another route when tapped. initView injects pScenicBean and binds the views. initData
 * then fills the header from that bean, builds the list with its empty view and click handling,
 * and loads the items, so it depends on initView having run first. Items come synchronously from
 * ScenicDataFactory.createVideoItems, and the empty view's retry button reloads them the same way.
 */
package com.obtavio.northworld.act;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obtavio.northworld.R;
import com.obtavio.northworld.bean.ScenicBean;
import com.obtavio.northworld.bean.VRVideoMultiItem;
import com.jalradex.commonbase.act.CommonActivity;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.image.loader.ImageLoader;
import app.image.loader.ImageRequest;
import app.res.ids.util.ClickUtil;
import app.res.ids.util.StringUtils;
import app.scenic.data.ScenicDataFactory;
import app.scenic.data.Strings;
import app.scenic.adapter.VideoListAdapter;
import com.app.main.widget.LoadMoreView;

@Route(path = "/stnewworld/find/share/top")
public class NWFindShareTopAct extends CommonActivity {

    public RecyclerView mRecyclerView;
    public VideoListAdapter mListAdapter;
    public List<VRVideoMultiItem> mList;

    public ImageView mImageView;
    public TextView mNameView;
    public TextView mDetailView;
    /**
     * Filled by ARouter.inject from an Intent extra. It must be non-null by the time initData
     * runs, because setImageData calls its getters directly.
     */
    @Autowired
    public ScenicBean pScenicBean;

    @Override
    public int getLayoutId() {
        return R.layout.gf_activity_find_share_top;
    }

    @Override
    public void initData() {
    
        setImageData();
        initRecyclerView();
        getData();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Fills pScenicBean from the Intent before initData reads it in setImageData.
        ARouter.getInstance().inject(this);
    
        mImageView = findViewById(R.id.act_find_share_top_picture);
        mNameView = findViewById(R.id.act_find_share_top_name);
        mDetailView = findViewById(R.id.act_find_share_top_detail);
        mRecyclerView = findViewById(R.id.act_find_share_top_recycler_view);
    }
    
    public final void initRecyclerView(){
        mList = new ArrayList<>();
        // The adapter starts with an empty list, and showList later hands it the loaded items
        // through setList.
        mListAdapter = new VideoListAdapter(mList,getBaseContext());
        mRecyclerView.setAdapter(mListAdapter);
        // Tells the RecyclerView that item changes do not resize it, so it can skip a full
        // relayout for them.
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mListAdapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView());
    
        // Must run after the adapter is created, because initEmpty attaches the empty view to
        // mListAdapter.
        initEmpty();
    
        //列表点击
        mListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Taps for which ClickUtil.isFastClick returns true are dropped.
                if (!ClickUtil.isFastClick()){
                    // Reads from the adapter's current data, since position indexes the adapter's
                    // data after showList has replaced the items.
                    VRVideoMultiItem multiItem = mListAdapter.getData().get(position);
                    // The scenic type picks which nested bean supplies the url. Type 1 passes only
                    // a url, types 2 and 3 also pass a name, and any other type does nothing.
                    switch (multiItem.getScenicType()){
                        case 1:
                            ARouter.getInstance()
                                    .build(Strings.decode(""))
                                    .withString(Strings.decode(""),multiItem.getScenicStreetBean().getUrl())
                                    .navigation();
                            break;
                        case 2:
                            ARouter.getInstance()
                                    .build(Strings.decode(""))
                                    .withString(Strings.decode(""),multiItem.getVrBean().getUrl())
                                    .withString(Strings.decode(""),multiItem.getVrBean().getName())
                                    .navigation();
                            break;
                        case 3:
                            ARouter.getInstance()
                                    .build(Strings.decode(""))
                                    .withString(Strings.decode(""),multiItem.getVrVideoBean().getUrl())
                                    .withString(Strings.decode(""),multiItem.getVrVideoBean().getName())
                                    .navigation();
                            break;
                    }
                }
            }
        });
    }
    
    /**
     * 列表空页面
     */
    public final void initEmpty(){
        // Inflated against mRecyclerView to get its layout params but not attached, because the
        // adapter places the empty view itself.
        View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.view_net_data_empty,mRecyclerView,false);
        view.findViewById(R.id.chat_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()){
                    // Retry reloads through getData, the same path as the first load.
                    getData();
                }
            }
        });
        mListAdapter.setEmptyView(view);
    }
    
    /**
     * 设置头部信息
     */
    public final void setImageData(){
        // Clears any earlier image before the new one is chosen.
        mImageView.setImageResource(0);
        // An empty picture shows the default mipmap right away. Otherwise the same mipmap is the
        // placeholder while the loader fetches the picture.
        if (StringUtils.isEmpty(pScenicBean.getPicture())){
            mImageView.setImageResource(R.mipmap.e_fail_3d_default);
        }else{
            ImageRequest request = ImageLoader.with(this).newRequest();
            request.load(pScenicBean.getPicture());
            request.placeholder(R.mipmap.e_fail_3d_default).into(mImageView);
        }
    
        mNameView.setText(pScenicBean.getName());
        mDetailView.setText(pScenicBean.getDetail());
    }
    
    /**
     * 显示数据列表
     */
    public final void showList(List<VRVideoMultiItem> items){
        mListAdapter.setList(items);
        // Forces a full rebind of every row after setList.
        mListAdapter.notifyDataSetChanged();
    }
    
    /**
     * 获取数据
     */
    public final void getData(){
        // Loads on the calling thread from a local factory, so the list is filled before getData
        // returns.
        showList(ScenicDataFactory.createVideoItems());
    }

}
