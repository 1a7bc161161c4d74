/*
 * Builder for one Glide load: it holds the URL and a RequestOptions built up by the chained
 * setters, and into() applies both to the RequestManager from ImageLoader. When two calls touch
 * the same setting, the later one wins.
 */
package app.image.loader;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import app.image.loader.config.cache.ImageOption;

/**
 * 一次图片请求：地址、占位图、失败图、缓存配置，into() 时交给 Glide 执行
 */
public class ImageRequest {

    private final RequestManager manager;
    private String url;
    /**
     * Starts empty; each setter keeps the instance RequestOptions returns, so settings accumulate
     * here.
     */
    private RequestOptions options = new RequestOptions();

    ImageRequest(RequestManager manager) {
        this.manager = manager;
    }

    public ImageRequest load(String url) {
        this.url = url;
        return this;
    }

    /** 加载中显示的图片 */
    public ImageRequest placeholder(int resId) {
        options = options.placeholder(resId);
        return this;
    }

    /** 加载失败显示的图片 */
    public ImageRequest error(int resId) {
        options = options.error(resId);
        return this;
    }

    public ImageRequest applyOption(ImageOption option) {
        // Merges the option's settings over those set so far. For example, its disk strategy
        // replaces one set earlier by skipCache(true).
        options = options.apply(option.toRequestOptions());
        return this;
    }

    /** 默认显示方式：居中裁剪铺满 */
    public ImageRequest applyDefaults() {
        options = options.centerCrop();
        return this;
    }

    /** 是否跳过内存和磁盘缓存 */
    public ImageRequest skipCache(boolean skip) {
        options = options.skipMemoryCache(skip);
        // skipCache(false) only turns memory caching back on; a disk strategy set before stays as
        // it was.
        if (skip) {
            options = options.diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        return this;
    }

    public void into(ImageView imageView) {
        manager.load(url).apply(options).into(imageView);
    }
}
