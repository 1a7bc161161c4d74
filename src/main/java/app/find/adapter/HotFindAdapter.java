/*
 * Lists ScenicBean names as rows of the wo_adapter_hot_find_view layout. BaseQuickAdapter calls
 * convert once for each item it binds.
 */
package app.find.adapter;

import android.content.Context;

import com.obtavio.northworld.R;
import com.obtavio.northworld.bean.ScenicBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class HotFindAdapter extends BaseQuickAdapter<ScenicBean, BaseViewHolder> {

    public HotFindAdapter(List<ScenicBean> objects, Context context) {
        super(R.layout.wo_adapter_hot_find_view, objects);
    }

    /**
     * Only the bean's name reaches the row. Other ScenicBean fields are ignored here.
     */
    @Override
    public void convert(BaseViewHolder helper, ScenicBean item) {
        // name
        helper.setText(R.id.item_hot_find_name, item.getName());
    }
}
