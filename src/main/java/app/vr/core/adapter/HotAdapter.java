/*
 * Single-layout adapter that fills each hot VR cell with the VRBean's name, viewer count and
 * picture.
 */
package app.vr.core.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtavio.northworld.R;
import com.obtavio.northworld.bean.VRBean;

import java.util.List;

import app.image.loader.ImageLoader;
import app.image.loader.config.cache.ImageOption;

/**
 * VR 页顶部"热门"两列网格：图片、名称、观看人数
 */
public class HotAdapter extends BaseQuickAdapter<VRBean, BaseViewHolder> {

    /**
     * Context handed to the image loader for each cell.
     */
    public Context context;

    public HotAdapter(List<VRBean> data, Context context) {
        super(R.layout.adapter_vr_hot_view, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VRBean item) {
        helper.setText(R.id.item_vr_hot_name, item.getName());
        helper.setText(R.id.item_vr_hot_people, item.getPeople());
        ImageView imageView = helper.getView(R.id.item_vr_hot_picture);
        // Clears the recycled image first; with no picture URL the view stays empty, since no icon
        // fallback is used here.
        imageView.setImageResource(0);
        if (!TextUtils.isEmpty(item.getPicture())) {
            // Loaded with the adapter's stored context and the shared default image options.
            ImageLoader.with(context).load(item.getPicture())
                    .applyDefaults()
                    .applyOption(ImageOption.DEFAULT)
                    .into(imageView);
        }
    }
}
