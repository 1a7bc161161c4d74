/*
 * Lists HistoryFindBean search-history entries through BaseQuickAdapter, one
 * rv_adapter_search_history_find_view row per entry.
 */
package app.find.adapter;

import android.content.Context;

import com.obtavio.northworld.R;
import com.obtavio.northworld.bean.HistoryFindBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class SearchHistoryFindAdapter extends BaseQuickAdapter<HistoryFindBean, BaseViewHolder> {

    public SearchHistoryFindAdapter(List<HistoryFindBean> list, Context context) {
        super(R.layout.rv_adapter_search_history_find_view, list);
    }

    @Override
    public void convert(BaseViewHolder helper, HistoryFindBean item) {
        // Only the name is bound. Other bean fields do not appear.
        helper.setText(R.id.item_search_history_find_name, item.getName());
    }
}
