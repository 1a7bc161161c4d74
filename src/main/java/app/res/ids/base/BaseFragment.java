/*
 * Base fragment that inflates getLayoutId() without attaching it to the container, then calls
 * initView and initData in that order before returning the view. Fragment.getView() is still null
 * until onCreateView returns, so subclasses reach their views through getRootView() in those two
 * hooks.
 */
package app.res.ids.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.res.ids.AppContext;

/**
 * Fragment 基类
 * onCreateView: inflate getLayoutId(), then initView(savedInstanceState) (find views), then initData().
 */
public abstract class BaseFragment extends Fragment {

    private View rootView;

    /** 布局资源 id */
    public abstract int getLayoutId();

    /** 查找控件（根布局已加载） */
    public abstract void initView(Bundle savedInstanceState);

    /** 初始化数据与事件（控件已就绪） */
    public abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView(savedInstanceState);
        initData();
        return rootView;
    }

    /**
     * 当前加载的根布局
     */
    public View getRootView() {
        return rootView;
    }

    /**
     * 宿主上下文：已附着时为宿主，否则为应用上下文
     */
    public Context getHostContext() {
        Context context = getContext();
        // Falls back to the application, which is itself null if AppContext.init hasn't run.
        return context != null ? context : AppContext.getInstance();
    }
}
