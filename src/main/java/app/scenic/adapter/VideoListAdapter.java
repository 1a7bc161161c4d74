/*
 * Binds one list of VRVideoMultiItem into four layouts chosen by item type. Street, VR and
 * VR-video rows show a name, a text line and a picture. Video rows get a cover that starts inline
 * playback when tapped. showPicture is shared by every row and falls back to the bean's icon
 * resource when there is no picture URL. Because rows are recycled, bindVideo resets the cover and
 * stops any playback on every bind, and the selection listener hears only when playback starts.
 */
package app.scenic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obtavio.northworld.R;
import com.obtavio.northworld.bean.ScenicBean;
import com.obtavio.northworld.bean.VRVideoMultiItem;

import java.util.List;

import app.image.loader.ImageLoader;
import app.image.loader.config.cache.ImageOption;

/**
 * 发现 / 分享列表：街景(201)、VR(202)、VR视频(203)、视频(204) 各用一种条目布局
 * 视频条目在列表内直接播放，播放时通知 OnScenicSelectListener
 */
public class VideoListAdapter extends BaseMultiItemQuickAdapter<VRVideoMultiItem, BaseViewHolder> implements LoadMoreModule {

    /**
     * Context handed to the image loader for every row.
     */
    public Context context;
    private OnScenicSelectListener onScenicSelectListener;

    /**
     * convert switches on these same type constants, so adding a row type needs both an
     * addItemType call and a matching case.
     */
    public VideoListAdapter(List<VRVideoMultiItem> data, Context context) {
        super(data);
        this.context = context;
        addItemType(VRVideoMultiItem.TYPE_STREET, R.layout.adapter_video_street_view);
        addItemType(VRVideoMultiItem.TYPE_VR, R.layout.adapter_video_vr_view);
        addItemType(VRVideoMultiItem.TYPE_VR_VIDEO, R.layout.adapter_video_vr_video_view);
        addItemType(VRVideoMultiItem.TYPE_VIDEO, R.layout.adapter_video_play_view);
    }

    public void setOnScenicSelectListener(OnScenicSelectListener onScenicSelectListener) {
        this.onScenicSelectListener = onScenicSelectListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, VRVideoMultiItem item) {
        // The holder's view type follows the item's itemType, and each case reads the bean that
        // type carries; for example, a TYPE_VR item uses getVrBean.
        switch (helper.getItemViewType()) {
            case VRVideoMultiItem.TYPE_STREET:
                ScenicBean street = item.getScenicStreetBean();
                helper.setText(R.id.item_video_street_name, street.getName());
                helper.setText(R.id.item_video_street_location, street.getLocation());
                showPicture(helper.getView(R.id.item_video_street_picture), street);
                break;
            case VRVideoMultiItem.TYPE_VR:
                ScenicBean vr = item.getVrBean();
                helper.setText(R.id.item_video_vr_name, vr.getName());
                helper.setText(R.id.item_video_vr_detail, vr.getDetail());
                showPicture(helper.getView(R.id.item_video_vr_picture), vr);
                break;
            case VRVideoMultiItem.TYPE_VR_VIDEO:
                ScenicBean vrVideo = item.getVrVideoBean();
                helper.setText(R.id.item_video_vr_video_name, vrVideo.getName());
                helper.setText(R.id.item_video_vr_video_tip, vrVideo.getTip());
                showPicture(helper.getView(R.id.item_video_vr_video_picture), vrVideo);
                break;
            case VRVideoMultiItem.TYPE_VIDEO:
                bindVideo(helper, item.getVideoBean());
                break;
            // A type without a case leaves the row unbound.
            default:
                break;
        }
    }

    private void showPicture(ImageView imageView, ScenicBean bean) {
        // Clears the recycled image first, so a previous row's picture never shows while the new
        // one loads or on the icon path.
        imageView.setImageResource(0);
        if (TextUtils.isEmpty(bean.getPicture())) {
            // With no picture URL, the bean's icon resource is shown instead.
            imageView.setImageResource(bean.getIcon());
        } else {
            ImageLoader.with(context).load(bean.getPicture())
                    .applyDefaults()
                    .applyOption(ImageOption.DEFAULT)
                    .into(imageView);
        }
    }

    /** 视频条目：点封面后隐藏封面，在条目内播放 */
    private void bindVideo(BaseViewHolder helper, final ScenicBean bean) {
        helper.setText(R.id.item_video_play_name, bean.getName());
        helper.setText(R.id.item_video_play_detail, bean.getDetail());
        final ImageView cover = helper.getView(R.id.item_video_play_picture);
        final VideoView videoView = helper.getView(R.id.item_video_play_video);
        showPicture(cover, bean);
        // Re-binding a recycled row restores the cover and stops whatever its VideoView was
        // playing, so a video scrolled out of view doesn't keep playing in another row.
        cover.setVisibility(View.VISIBLE);
        videoView.stopPlayback();
        // The click listener is replaced on every bind, so a tap always uses the bean now bound to
        // this row.
        cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no video URL, the tap does nothing and the cover stays.
                if (TextUtils.isEmpty(bean.getUrl())) {
                    return;
                }
                // The cover is hidden so the VideoView underneath becomes visible for playback.
                cover.setVisibility(View.GONE);
                videoView.setVideoURI(Uri.parse(bean.getUrl()));
                videoView.start();
                if (onScenicSelectListener != null) {
                    // Notified right after start is called; the video may still be preparing.
                    onScenicSelectListener.onScenicSelected(bean);
                }
            }
        });
    }

    /**
     * 列表内选中（播放）了一个视频景点
     */
    public interface OnScenicSelectListener {
        /**
         * Called on every tap of a cover with a non-empty URL, so the same bean can be reported
         * more than once.
         */
        void onScenicSelected(ScenicBean scenicBean);
    }
}
