// Stand-in for vpbs' ViewPagerBottomSheetBehavior (biz.laenger.android.vpbs, not served here): material's
// BottomSheetBehavior whose scrolling child is looked up in the current page of a ViewPager inside the
// sheet, instead of the first page. app.res.dimen.PagerUtils asks it to look again when the page changes.
package biz.laenger.android.vpbs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * 支持 ViewPager 的底部弹出行为
 */
public class ViewPagerBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    private WeakReference<View> sheetRef;

    public ViewPagerBottomSheetBehavior() {
    }

    public ViewPagerBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 取视图上的行为
     *
     * @throws IllegalArgumentException 视图不是 CoordinatorLayout 的子视图, 或未设置本行为
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> ViewPagerBottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof ViewPagerBottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with ViewPagerBottomSheetBehavior");
        }
        return (ViewPagerBottomSheetBehavior<V>) behavior;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, child, layoutDirection);
        sheetRef = new WeakReference<View>(child);
        invalidateScrollingChild();
        return handled;
    }

    /**
     * 重新查找滚动子视图 (ViewPager 换页后调用)
     */
    public void invalidateScrollingChild() {
        View sheet = sheetRef == null ? null : sheetRef.get();
        if (sheet == null) {
            return;
        }
        try {
            // material 只在布局时查找一次, 且总是取第一页; 这里改为当前页
            Field field = BottomSheetBehavior.class.getDeclaredField("nestedScrollingChildRef");
            field.setAccessible(true);
            field.set(this, new WeakReference<>(findScrollingChild(sheet)));
        } catch (ReflectiveOperationException e) {
            // 其他版本的 material: 保留它自己的查找结果
        }
    }

    private static View findScrollingChild(View view) {
        if (ViewCompat.isNestedScrollingEnabled(view)) {
            return view;
        }
        if (view instanceof ViewPager) {
            View page = currentPage((ViewPager) view);
            return page == null ? null : findScrollingChild(page);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View scrollingChild = findScrollingChild(group.getChildAt(i));
                if (scrollingChild != null) {
                    return scrollingChild;
                }
            }
        }
        return null;
    }

    /** 当前显示的页: 覆盖 ViewPager 可见区域中线的子视图 */
    private static View currentPage(ViewPager pager) {
        // The current page here is the non-decor child that spans the middle of the visible scroll
        // range (for example, scrollX 1080 and width 1080 give 1620, which falls in a page laid
        // out over 1080–2160), unlike vpbs, which picks the child whose layout position equals
        // getCurrentItem(). Partway through a swipe, this picks whichever page covers the centre.
        int center = pager.getScrollX() + pager.getWidth() / 2;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (!((ViewPager.LayoutParams) child.getLayoutParams()).isDecor
                    && child.getLeft() <= center && center < child.getRight()) {
                return child;
            }
        }
        return null;
    }
}
