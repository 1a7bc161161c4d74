// Stand-in for the Baidu map SDK's BitmapDescriptorFactory (com.baidu.mapapi, not served here).
package com.baidu.mapapi.map;

/**
 * 标记图片工厂
 */
public class BitmapDescriptorFactory {

    /** 由 drawable / mipmap 资源创建 */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
