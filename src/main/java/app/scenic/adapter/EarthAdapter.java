/*
 * Binds each ScenicBean to one row of vb_adapter_earth_view: convert writes the name, shows either
 * the bundled icon or the remote picture, and sets a type badge from getType(). Every image
 * request is built from the context stored by the constructor.
 */
package app.scenic.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.obtavio.northworld.R;
import com.obtavio.northworld.bean.ScenicBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalradex.commonbase.view.roundview.RoundFrameLayout;

import java.util.List;

import app.image.loader.ImageLoader;
import app.image.loader.ImageRequest;
import app.image.loader.config.cache.ImageOption;
import app.res.ids.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import pl.droidsonroids.gif.GifImageView;

public class EarthAdapter extends BaseQuickAdapter<ScenicBean, BaseViewHolder> {
    public Context context;
    
    /**
     * 构造函数
     * @param data 数据列表
     * @param context 上下文
     */
    public EarthAdapter(List<ScenicBean> data, Context context) {
        super(R.layout.vb_adapter_earth_view, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, ScenicBean item) {
        helper.setText(R.id.item_earth_name, item.getName());
        
        // 设置图片
        ImageView pictureImageView = helper.getView(R.id.item_earth_picture);
        // Clears the drawable left over from whatever this holder showed before, so a reused view
        // shows nothing instead of the old picture until the new one is set.
        pictureImageView.setImageResource(0);
        if (StringUtils.isEmpty(item.getPicture())) {
            pictureImageView.setImageResource(item.getIcon());
        } else {
            ImageRequest request = ImageLoader.with(context).newRequest();
            request.load(item.getPicture());
            request.error(R.mipmap.e_fail_3d_default)
                    .applyOption(ImageOption.DEFAULT)
                    .into(pictureImageView);
        }
        
        // 设置类型标识
        RoundFrameLayout typeShowLayout = helper.getView(R.id.item_earth_view_type_show);
        GifImageView typeGifImageView = helper.getView(R.id.item_earth_view_type_set);
        LottieAnimationView typeAnimImageView = helper.getView(R.id.item_earth_view_type_set_vr);
        
        // Type 2 shows the badge with the Lottie view and type 3 shows it with the GIF view. Any
        // other value hides the badge but keeps its space, because INVISIBLE still takes part in
        // layout. The two children are left untouched in that case, which has no visible effect
        // while their parent is hidden, and both visible cases set both children.
        if (item.getType() == 2) {
            typeShowLayout.setVisibility(View.VISIBLE);
            typeGifImageView.setVisibility(View.GONE);
            typeAnimImageView.setVisibility(View.VISIBLE);
        } else if (item.getType() == 3) {
            typeShowLayout.setVisibility(View.VISIBLE);
            typeGifImageView.setVisibility(View.VISIBLE);
            typeAnimImageView.setVisibility(View.GONE);
        } else {
            typeShowLayout.setVisibility(View.INVISIBLE);
        }
    }
}
