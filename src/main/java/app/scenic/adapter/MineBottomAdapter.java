/*
 * Shows each DozenBean in adapter_mine_bottom_view with its name and the drawable whose resource
 * id comes from getIcon(); nothing is fetched. Implementing LoadMoreModule lets BaseQuickAdapter
 * attach its load-more module.
 */
package app.scenic.adapter;

import android.widget.ImageView;

import com.obtavio.northworld.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalradex.commonbase.bean.DozenBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

public class MineBottomAdapter extends BaseQuickAdapter<DozenBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * 构造函数
     * @param data 数据列表
     */
    public MineBottomAdapter(List<DozenBean> data) {
        super(R.layout.adapter_mine_bottom_view, data);
    }

    @Override
    public void convert(BaseViewHolder helper, DozenBean item) {
        helper.setText(R.id.aa_item_mine_name, item.getName());
        
        // 设置图片
        ImageView pictureImageView = helper.getView(R.id.aa_item_mine_picture);
        pictureImageView.setImageResource(0);
        pictureImageView.setImageResource(item.getIcon());
    }

    @Override
    public long getItemId(int position) {
        // Ids are adapter positions, so an item's id changes whenever items before it are inserted
        // or removed.
        return position;
    }
}
