/*
 * Lists HistoryEarthBean search-history entries through BaseQuickAdapter, one row of the
 * rb_adapter_search_history_earth_view layout per entry.
 */
package app.earth.adapter;

import android.content.Context;

import com.obtavio.northworld.R;
import com.obtavio.northworld.bean.HistoryEarthBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class SearchHistoryEarthAdapter extends BaseQuickAdapter<HistoryEarthBean, BaseViewHolder> {

    public SearchHistoryEarthAdapter(List<HistoryEarthBean> list, Context context) {
        super(R.layout.rb_adapter_search_history_earth_view, list);
    }

    @Override
    public void convert(BaseViewHolder helper, HistoryEarthBean item) {
        // Only the name is bound. Other bean fields do not appear in the row.
        helper.setText(R.id.item_search_history_earth_name, item.getName());
    }
}
