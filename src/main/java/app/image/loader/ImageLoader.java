/*
 * Binds image requests to a Glide RequestManager taken from a Context or a Fragment, so loads
 * follow that owner's lifecycle. newRequest and load each return a fresh ImageRequest sharing this
 * manager. Nothing is loaded until into() is called on it.
 */
package app.image.loader;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * 图片加载入口（基于 Glide），请求跟随 Context / Fragment 的生命周期
 * 用法：ImageLoader.with(context).newRequest().load(url).error(res).applyOption(ImageOption.DEFAULT).into(view)
 */
public class ImageLoader {

    private final RequestManager manager;

    private ImageLoader(RequestManager manager) {
        this.manager = manager;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(Glide.with(context));
    }

    public static ImageLoader with(Fragment fragment) {
        return new ImageLoader(Glide.with(fragment));
    }

    /** 新建一个请求 */
    public ImageRequest newRequest() {
        return new ImageRequest(manager);
    }

    /** 新建请求并设置地址 */
    public ImageRequest load(String url) {
        return newRequest().load(url);
    }
}
