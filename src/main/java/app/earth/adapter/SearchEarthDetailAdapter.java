/*
 * Binds HistoryEarthBean search results. Each row shows the location text and the name, with every
 * match of the bean's tip recolored. KeywordMatcher supplies the start offsets of the matches, and
 * each offset becomes a span as long as the tip. Holders are marked non-recyclable and item ids
 * are plain positions. LoadMoreModule enables the library's load-more support for this list.
 */
package app.earth.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.obtavio.northworld.R;
import com.obtavio.northworld.bean.HistoryEarthBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import app.scenic.data.Strings;
import app.res.ids.util.KeywordMatcher;

public class SearchEarthDetailAdapter extends BaseQuickAdapter<HistoryEarthBean, BaseViewHolder> implements LoadMoreModule {

    public SearchEarthDetailAdapter(List<HistoryEarthBean> list, Context context) {
        super(R.layout.xp_adapter_search_earth_detail_view, list);
    }

    @Override
    public void convert(BaseViewHolder helper, HistoryEarthBean item) {
        helper.setText(R.id.item_search_earth_location, item.getLocation());

        TextView scenicName = helper.getView(R.id.item_search_earth_detail_name);
        SpannableString styledText = new SpannableString(item.getName());
        // Each returned index is used as a match start. With the name "West Lake Park", the tip
        // "Lake" and an index of 5, the span covers characters 5 up to 9, exclusive.
        List<Integer> indexList = KeywordMatcher.match(item.getName(), item.getTip());
        for (Integer index : indexList) {
            // ClickableSpan is used here only for its updateDrawState hook. The hook sets the
            // match color and removes the underline the span would otherwise draw. The onClick
            // method is left empty.
            styledText.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor(Strings.decode("")));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                }
            }, index, index + item.getTip().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        scenicName.setText(styledText);
        // Marking the holder non-recyclable stops it from being reused for another item, so each
        // row keeps its own holder.
        helper.setIsRecyclable(false);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever items before it are inserted or
        // removed.
        return position;
    }
}
