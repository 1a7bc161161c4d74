/*
 * Adapts a VRBean to BannerEntry: the banner shows its picture, and getValue hands back the bean
 * itself, which click handlers can cast to VRBean.
 */
package app.vr.core.view;

import com.jalradex.commonbase.view.banner.BannerEntry;
import com.obtavio.northworld.bean.VRBean;

/**
 * 以 VRBean 为数据的横幅页（展示海报）
 */
public class VRBannerEntry implements BannerEntry {

    private final VRBean bean;

    public VRBannerEntry(VRBean bean) {
        this.bean = bean;
    }

    @Override
    public String getPicture() {
        return bean.getPicture();
    }

    @Override
    public Object getValue() {
        return bean;
    }
}
