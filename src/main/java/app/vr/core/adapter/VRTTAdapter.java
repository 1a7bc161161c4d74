/*
 * Multi-type adapter that registers only TYPE_VR and binds each VRTTBean's wrapped VRBean into
 * name, detail and picture views. Clicks are wired once in the constructor through BRVAH's item
 * click listener. Each click becomes an onVrBeanClick call with the clicked row's VRBean, looked
 * up by position in the current data.
 */
package app.vr.core.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtavio.northworld.R;
import com.obtavio.northworld.bean.VRBean;
import com.obtavio.northworld.bean.VRTTBean;

import java.util.List;

import app.image.loader.ImageLoader;
import app.image.loader.config.cache.ImageOption;

/**
 * VR 景点瀑布流（itemType 203），点击条目回调 OnVrBeanClickListener
 */
public class VRTTAdapter extends BaseMultiItemQuickAdapter<VRTTBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Items must report this itemType to be given the adapter_vr_tt_view layout.
     */
    public static final int TYPE_VR = 203;

    public Context context;
    private OnVrBeanClickListener onVrBeanClickListener;

    public VRTTAdapter(List<VRTTBean> data, Context context) {
        super(data);
        this.context = context;
        addItemType(TYPE_VR, R.layout.adapter_vr_tt_view);
        // Registered once; the handler reads onVrBeanClickListener at click time, so setting the
        // listener later still takes effect.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (onVrBeanClickListener != null) {
                    // Reads the item from getData at click time, so the bean reflects the list as
                    // it is now.
                    onVrBeanClickListener.onVrBeanClick(getData().get(position).getVrBean());
                }
            }
        });
    }

    public void setOnVrBeanClickListener(OnVrBeanClickListener onVrBeanClickListener) {
        this.onVrBeanClickListener = onVrBeanClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, VRTTBean item) {
        VRBean bean = item.getVrBean();
        helper.setText(R.id.item_vr_tt_name, bean.getName());
        helper.setText(R.id.item_vr_tt_detail, bean.getDetail());
        ImageView imageView = helper.getView(R.id.item_vr_tt_picture);
        // Cleared first so a recycled view doesn't show the previous item's picture; with no URL
        // it stays blank.
        imageView.setImageResource(0);
        if (!TextUtils.isEmpty(bean.getPicture())) {
            ImageLoader.with(context).load(bean.getPicture())
                    .applyDefaults()
                    .applyOption(ImageOption.DEFAULT)
                    .into(imageView);
        }
    }

    public interface OnVrBeanClickListener {
        /**
         * Receives the VRBean wrapped inside the clicked VRTTBean, not the wrapper itself.
         */
        void onVrBeanClick(VRBean vrBean);
    }
}
