/*
 * Builds fixed lists of VRVideoMultiItem rows, each wrapping a fresh ScenicBean whose text fields
 * come from Strings.decode. createScenicItems returns 30 items in a fixed order: 15 street, then 5
 * video, 5 VR video and 5 VR. createVideoItems returns only the 10 video and VR video items. Each
 * call allocates new lists and beans, so a caller can change a result without affecting later
 * calls.
 */
package app.scenic.data;

import com.obtavio.northworld.bean.ScenicBean;
import com.obtavio.northworld.bean.VRVideoMultiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 景点数据工厂类
 * 用于创建各种类型的景点数据
 */
public class ScenicDataFactory {

    /**
     * 创建景点数据列表（包含各种类型）
     * @return 混合类型的景点数据列表
     */
    public static List<VRVideoMultiItem> createScenicItems() {
        List<VRVideoMultiItem> items = new ArrayList<>();
        
        // 添加街景类型景点
        for (int i = 0; i < 15; i++) {
            VRVideoMultiItem item = new VRVideoMultiItem();
            ScenicBean bean = new ScenicBean();
            // Ids restart at 0 in every loop, so street ids run from 0 to 14 and each later group
            // uses 0 to 4. An id is therefore unique only within one type, not across the returned
            // list.
            bean.setId(i);
            bean.setName(Strings.decode(""));
            bean.setUrl(Strings.decode(""));
            bean.setLocation(Strings.decode(""));
            bean.setTip(Strings.decode(""));
            bean.setPicture(Strings.decode(""));
            
            // 设置图片列表
            List<String> pictureList = new ArrayList<>();
            pictureList.add(Strings.decode(""));
            pictureList.add(Strings.decode(""));
            pictureList.add(Strings.decode(""));
            bean.setPicUrlList(pictureList);
            
            // Each item stores its bean through the setter that matches its kind (street, video,
            // VR video or VR) and sets both a scenic type code and an item type constant. The
            // pairs used are street 1, video 1104, VR video 3 and VR 2.
            item.setScenicStreetBean(bean);
            item.setScenicType(1);
            item.setItemType(VRVideoMultiItem.TYPE_STREET);
            // Span size 1 is set on every item, so none is given a wider span than the others.
            item.setSpanSize(1);
            // Items are appended in loop order, which fixes the order of the groups in the
            // returned list.
            items.add(item);
        }

        // 添加普通视频类型景点
        for (int i = 0; i < 5; i++) {
            VRVideoMultiItem item = new VRVideoMultiItem();
            ScenicBean bean = new ScenicBean();
            bean.setId(i);
            bean.setName(Strings.decode(""));
            bean.setDetail(Strings.decode(""));
            bean.setTip(Strings.decode(""));
            bean.setUrl(Strings.decode(""));
            bean.setPicture(Strings.decode(""));
            item.setVideoBean(bean);
            item.setScenicType(1104);
            item.setItemType(VRVideoMultiItem.TYPE_VIDEO);
            item.setSpanSize(1);
            items.add(item);
        }

        // 添加VR视频类型景点
        for (int i = 0; i < 5; i++) {
            VRVideoMultiItem item = new VRVideoMultiItem();
            ScenicBean bean = new ScenicBean();
            bean.setId(i);
            bean.setName(Strings.decode(""));
            bean.setDetail(Strings.decode(""));
            bean.setTip(Strings.decode(""));
            bean.setUrl(Strings.decode(""));
            bean.setPicture(Strings.decode(""));
            item.setVrVideoBean(bean);
            item.setScenicType(3);
            item.setItemType(VRVideoMultiItem.TYPE_VR_VIDEO);
            item.setSpanSize(1);
            items.add(item);
        }
        
        // 添加VR类型景点
        for (int i = 0; i < 5; i++) {
            VRVideoMultiItem item = new VRVideoMultiItem();
            ScenicBean bean = new ScenicBean();
            bean.setId(i);
            bean.setName(Strings.decode(""));
            bean.setDetail(Strings.decode(""));
            bean.setTip(Strings.decode(""));
            bean.setUrl(Strings.decode(""));
            bean.setPicture(Strings.decode(""));
            item.setVrBean(bean);
            item.setScenicType(2);
            item.setItemType(VRVideoMultiItem.TYPE_VR);
            item.setSpanSize(1);
            items.add(item);
        }
        
        return items;
    }
    
    /**
     * 创建视频类型景点数据列表
     * @return 视频类型景点数据列表
     */
    public static List<VRVideoMultiItem> createVideoItems() {
        // Repeats the video and VR video loops of createScenicItems with the same values, giving
        // the same content as those two groups but as separate objects.
        List<VRVideoMultiItem> items = new ArrayList<>();
        
        // 添加普通视频类型景点
        for (int i = 0; i < 5; i++) {
            VRVideoMultiItem item = new VRVideoMultiItem();
            ScenicBean bean = new ScenicBean();
            bean.setId(i);
            bean.setName(Strings.decode(""));
            bean.setDetail(Strings.decode(""));
            bean.setTip(Strings.decode(""));
            bean.setUrl(Strings.decode(""));
            bean.setPicture(Strings.decode(""));
            item.setVideoBean(bean);
            item.setScenicType(1104);
            item.setItemType(VRVideoMultiItem.TYPE_VIDEO);
            item.setSpanSize(1);
            items.add(item);
        }

        // 添加VR视频类型景点
        for (int i = 0; i < 5; i++) {
            VRVideoMultiItem item = new VRVideoMultiItem();
            ScenicBean bean = new ScenicBean();
            bean.setId(i);
            bean.setName(Strings.decode(""));
            bean.setDetail(Strings.decode(""));
            bean.setTip(Strings.decode(""));
            bean.setUrl(Strings.decode(""));
            bean.setPicture(Strings.decode(""));
            item.setVrVideoBean(bean);
            item.setScenicType(3);
            item.setItemType(VRVideoMultiItem.TYPE_VR_VIDEO);
            item.setSpanSize(1);
            items.add(item);
        }
        
        return items;
    }
}
