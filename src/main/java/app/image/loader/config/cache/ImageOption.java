/*
 * Immutable cache preset that ImageRequest.applyOption turns into Glide RequestOptions. The
 * private constructor limits instances to the constants declared here.
 */
package app.image.loader.config.cache;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片缓存配置
 */
public class ImageOption {

    /** 默认：原图和处理后的图都缓存到磁盘 */
    public static final ImageOption DEFAULT = new ImageOption(DiskCacheStrategy.ALL);

    private final DiskCacheStrategy diskCacheStrategy;

    private ImageOption(DiskCacheStrategy diskCacheStrategy) {
        this.diskCacheStrategy = diskCacheStrategy;
    }

    public RequestOptions toRequestOptions() {
        return RequestOptions.diskCacheStrategyOf(diskCacheStrategy);
    }
}
