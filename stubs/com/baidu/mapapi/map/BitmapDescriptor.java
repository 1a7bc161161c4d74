// Stand-in for the Baidu map SDK's BitmapDescriptor (com.baidu.mapapi, not served here): names the
// drawable resource of a marker; the stand-in renderer draws no markers.
package com.baidu.mapapi.map;

/**
 * 标记图片
 */
public class BitmapDescriptor {

    /**
     * Only the resource id is kept here, whereas the SDK's descriptor holds a decoded bitmap.
     */
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
