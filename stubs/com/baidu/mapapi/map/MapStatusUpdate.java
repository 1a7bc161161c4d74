// Stand-in for the Baidu map SDK's MapStatusUpdate (com.baidu.mapapi, not served here).
package com.baidu.mapapi.map;

/**
 * 地图状态更新
 */
public class MapStatusUpdate {

    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
