// Stand-in for the Baidu map SDK's MapStatus (com.baidu.mapapi, not served here): centre and zoom level.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * 地图状态: 中心点与缩放级别
 * 由 Builder 构造用于更新时, 未设置的中心点为 null, 未设置的级别为 NaN, 更新时保持原值
 */
public class MapStatus {

    /** 地图中心点 */
    public final LatLng target;
    /** 缩放级别 */
    public final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static class Builder {

        private LatLng target;
        private float zoom = Float.NaN;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom);
        }
    }
}
