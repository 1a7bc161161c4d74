/*
 * Binds each ScenicBean to a hot-scenic row that shows its name, its id as text, and up to three
 * pictures taken in order from getPicUrlList(). All three image views are filled by the same
 * steps: clear the view, then either use the bundled icon for an empty entry or load the URL into
 * the view.
 */
package app.scenic.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.obtavio.northworld.R;
import com.obtavio.northworld.bean.ScenicBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import app.image.loader.ImageLoader;
import app.image.loader.ImageRequest;
import app.image.loader.config.cache.ImageOption;
import app.res.ids.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class HotScenicAdapter extends BaseQuickAdapter<ScenicBean, BaseViewHolder> {
    public Context context;
    
    /**
     * 构造函数
     * @param data 数据列表
     * @param context 上下文
     */
    public HotScenicAdapter(List<ScenicBean> data, Context context) {
        super(R.layout.wu_adapter_hot_scenic_view, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, ScenicBean item) {
        helper.setText(R.id.item_hot_scenic_name, item.getName());
        // Concatenating with + "" turns the int id into text for setText, so id 7 is shown as "7".
        helper.setText(R.id.item_hot_scenic_number, item.getId() + "");
        
        // 第一张图片
        ImageView pictureOne = helper.getView(R.id.item_hot_scenic_picture_one);
        // Each slot is cleared first so a reused row never keeps the previous item's picture. When
        // the list is shorter than the slot's position, the view stays blank; for example, a list
        // of two leaves the third slot empty.
        pictureOne.setImageResource(0);
        if (item.getPicUrlList().size() >= 1) {
            // An empty URL at an index that exists falls back to the item's icon resource and
            // sends no request.
            if (StringUtils.isEmpty(item.getPicUrlList().get(0))) {
                pictureOne.setImageResource(item.getIcon());
            } else {
                ImageRequest request = ImageLoader.with(context).newRequest();
                request.load(item.getPicUrlList().get(0));
                // A separate request object is created for each slot.
                request.error(R.mipmap.e_fail_3d_default)
                        .applyOption(ImageOption.DEFAULT)
                        .into(pictureOne);
            }
        }
        
        // 第二张图片
        ImageView pictureTwo = helper.getView(R.id.item_hot_scenic_picture_two);
        pictureTwo.setImageResource(0);
        if (item.getPicUrlList().size() >= 2) {
            if (StringUtils.isEmpty(item.getPicUrlList().get(1))) {
                pictureTwo.setImageResource(item.getIcon());
            } else {
                ImageRequest request = ImageLoader.with(context).newRequest();
                request.load(item.getPicUrlList().get(1));
                request.error(R.mipmap.e_fail_3d_default)
                        .applyOption(ImageOption.DEFAULT)
                        .into(pictureTwo);
            }
        }
        
        // 第三张图片
        ImageView pictureThree = helper.getView(R.id.item_hot_scenic_picture_three);
        pictureThree.setImageResource(0);
        if (item.getPicUrlList().size() >= 3) {
            if (StringUtils.isEmpty(item.getPicUrlList().get(2))) {
                pictureThree.setImageResource(item.getIcon());
            } else {
                ImageRequest request = ImageLoader.with(context).newRequest();
                request.load(item.getPicUrlList().get(2));
                request.error(R.mipmap.e_fail_3d_default)
                        .applyOption(ImageOption.DEFAULT)
                        .into(pictureThree);
            }
        }
    }
}
