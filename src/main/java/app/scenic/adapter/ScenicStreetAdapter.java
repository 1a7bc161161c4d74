/*
 * Binds each ScenicBean to a card showing the name, the detail, a scenic count framed by two
 * decoded strings, and the English name. It then sets an image whose height alternates with the
 * parity of the id, and the picture is either the bundled icon or loaded from its URL.
 */
package app.scenic.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obtavio.northworld.R;
import com.obtavio.northworld.bean.ScenicBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import app.image.loader.ImageLoader;
import app.image.loader.ImageRequest;
import app.image.loader.config.cache.ImageOption;
import app.res.ids.util.StringUtils;
import app.scenic.data.Strings;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

public class ScenicStreetAdapter extends BaseQuickAdapter<ScenicBean, BaseViewHolder> implements LoadMoreModule {
    public Context context;
    
    /**
     * 构造函数
     * @param data 数据列表
     * @param context 上下文
     */
    public ScenicStreetAdapter(List<ScenicBean> data, Context context) {
        super(R.layout.xc_adapter_china_view, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, ScenicBean item) {
        helper.setText(R.id.item_china_name, item.getName());
        helper.setText(R.id.item_china_detail, item.getDetail());
        helper.setText(R.id.item_china_scenic_total, Strings.decode("") + item.getScenicCount() + Strings.decode(""));
        helper.setText(R.id.item_china_english_name, item.getEnglishName());
        
        // 设置图片
        ImageView imageView = helper.getView(R.id.item_china_picture);
        // Even ids get a 250 px tall, full-width image and odd ids get 350 px; for example, id 4
        // gives 250 and id 7 gives 350. Because Java's % keeps the sign, id -3 yields -1 and also
        // gets 350. The view's layout params are replaced with FrameLayout params.
        if (item.getId() % 2 == 0) {
            imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 250));
        } else {
            imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 350));
        }
        imageView.setImageResource(0);
        
        if (StringUtils.isEmpty(item.getPicture())) {
            imageView.setImageResource(item.getIcon());
        } else {
            ImageRequest request = ImageLoader.with(context).newRequest();
            request.load(item.getPicture());
            // This adapter uses its own error drawable, f_fail_china_default_bg_1, instead of the
            // e_fail_3d_default used by the other scenic adapters.
            request.error(R.mipmap.f_fail_china_default_bg_1)
                    .applyOption(ImageOption.DEFAULT)
                    .into(imageView);
        }
        
        helper.setIsRecyclable(false);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
