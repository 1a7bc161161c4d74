/*
 * Binds ScenicBean rows for a BaseQuickAdapter list: name, detail and location text, a head image,
 * and one scenic picture. Each image loads from a URL through ImageLoader when one is present, and
 * otherwise falls back to the bean's icon resource. Image views are cleared before loading because
 * the library reuses holders across rows. The item id's parity picks which of two picture views
 * shows the scenic image.
 */
package app.earth.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.obtavio.northworld.R;
import com.obtavio.northworld.bean.ScenicBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.image.loader.ImageLoader;
import app.image.loader.ImageRequest;
import app.image.loader.config.cache.ImageOption;
import app.res.ids.util.StringUtils;

public class HotEarthScenicAdapter extends BaseQuickAdapter<ScenicBean, BaseViewHolder> {

    /**
     * Kept to start every ImageLoader request made in convert.
     */
    public Context context;

    public HotEarthScenicAdapter(List<ScenicBean> objects, Context context) {
        super(R.layout.dk_adapter_hot_earth_scenic_view, objects);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, ScenicBean item) {
        helper.setText(R.id.item_hot_earth_scenic_name, item.getName());
        helper.setText(R.id.item_hot_earth_scenic_detail, item.getDetail());
        // String concatenation turns the location into text whatever type getLocation returns.
        helper.setText(R.id.item_hot_earth_scenic_location, "" + item.getLocation());

        // 头像
        ImageView headImage = helper.getView(R.id.item_hot_earth_scenic_head);
        // Resource 0 clears any image left from the row this holder showed before.
        headImage.setImageResource(0);
        if (!StringUtils.isEmpty(item.getPicture())) {
            ImageRequest request = ImageLoader.with(context).newRequest();
            request.load(item.getPicture());
            request.applyOption(ImageOption.DEFAULT)
                    .into(headImage);
        } else {
            // When there is no picture URL, the bean's icon resource is shown directly.
            headImage.setImageResource(item.getIcon());
        }

        // 景点
        if (!StringUtils.isEmpty(item.getPicUrlList())) {
            // The size check keeps the get(0) calls below in range. Only the first URL is ever
            // used.
            if (item.getPicUrlList().size() >= 1) {

                // pictureOne
                ImageView pictureOne = helper.getView(R.id.item_hot_earth_scenic_picture_one);
                ImageView pictureTwo = helper.getView(R.id.item_hot_earth_scenic_picture_two);

                // Both views are cleared before one is hidden, so neither keeps an image from a
                // previous row.
                pictureOne.setImageResource(0);
                pictureTwo.setImageResource(0);
                // 偶数ID显示第一张图片视图,奇数ID显示第二张
                if (item.getId() % 2 == 0) {
                    pictureOne.setVisibility(View.VISIBLE);
                    pictureTwo.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(item.getPicUrlList().get(0))) {
                        ImageRequest pictureRequest = ImageLoader.with(context).newRequest();
                        pictureRequest.load(item.getPicUrlList().get(0));
                        // The placeholder shows until the request delivers the image.
                        pictureRequest.placeholder(R.mipmap.e_fail_3d_default)
                                .applyOption(ImageOption.DEFAULT)
                                .into(pictureOne);
                    } else {
                        // An empty first URL falls back to the bean's icon in the visible view.
                        pictureOne.setImageResource(item.getIcon());
                    }
                } else {
                    pictureOne.setVisibility(View.GONE);
                    pictureTwo.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(item.getPicUrlList().get(0))) {
                        ImageRequest pictureRequest = ImageLoader.with(context).newRequest();
                        pictureRequest.load(item.getPicUrlList().get(0));
                        pictureRequest.placeholder(R.mipmap.e_fail_3d_default)
                                .applyOption(ImageOption.DEFAULT)
                                .into(pictureTwo);
                    } else {
                        // The odd-id branch uses the same icon fallback, applied to the second
                        // view.
                        pictureTwo.setImageResource(item.getIcon());
                    }
                }
            }
        }
    }
}
