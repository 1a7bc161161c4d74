/*
 * Binds each ScenicBean to a city row made of a name, an optional grade tag, an optional location
 * line, and a picture that is either the bundled icon or loaded from its URL. Optional parts are
 * hidden with GONE so they give up their space, and each branch sets visibility explicitly in both
 * directions.
 */
package app.scenic.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obtavio.northworld.R;
import com.obtavio.northworld.bean.ScenicBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalradex.commonbase.view.roundview.RoundTextView;

import java.util.List;

import app.image.loader.ImageLoader;
import app.image.loader.ImageRequest;
import app.image.loader.config.cache.ImageOption;
import app.res.ids.util.StringUtils;
import app.scenic.data.Strings;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

public class ScenicCityAdapter extends BaseQuickAdapter<ScenicBean, BaseViewHolder> implements LoadMoreModule {
    public Context context;
    
    /**
     * 构造函数
     * @param data 数据列表
     * @param context 上下文
     */
    public ScenicCityAdapter(List<ScenicBean> data, Context context) {
        super(R.layout.ty_adapter_china_city_view, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, ScenicBean item) {
        helper.setText(R.id.item_china_city_name, item.getName());
        
        // 设置旅游等级
        RoundTextView scenicGradeTextView = helper.getView(R.id.item_china_city_scenic_grade);
        // A missing grade name removes the tag entirely instead of showing an empty label.
        if (StringUtils.isEmpty(item.getScenicGradeName())) {
            scenicGradeTextView.setVisibility(View.GONE);
        } else {
            scenicGradeTextView.setVisibility(View.VISIBLE);
            scenicGradeTextView.setText(item.getScenicGradeName());
        }
        
        // 设置位置
        LinearLayout locationLayout = helper.getView(R.id.item_china_city_location_ll);
        // The location line is hidden both when the location is empty and when it equals a fixed
        // value from Strings.decode. Any other value is shown between a decoded prefix and a
        // decoded suffix.
        if (StringUtils.isEmpty(item.getLocation()) || item.getLocation().equals(Strings.decode(""))) {
            locationLayout.setVisibility(View.GONE);
        } else {
            locationLayout.setVisibility(View.VISIBLE);
            helper.setText(R.id.item_china_city_location, Strings.decode("") + item.getLocation() + Strings.decode(""));
        }
        
        // 设置图片
        ImageView imageView = helper.getView(R.id.item_china_city_picture);
        imageView.setImageResource(0);
        if (StringUtils.isEmpty(item.getPicture())) {
            imageView.setImageResource(item.getIcon());
        } else {
            ImageRequest request = ImageLoader.with(context).newRequest();
            request.load(item.getPicture());
            request.error(R.mipmap.e_fail_3d_default)
                    .applyOption(ImageOption.DEFAULT)
                    .into(imageView);
        }
        // Marking the holder as not recyclable stops RecyclerView from returning these views to
        // its pool for another position to use. The cost is that rows which would otherwise reuse
        // a holder need a new one.
        helper.setIsRecyclable(false);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
