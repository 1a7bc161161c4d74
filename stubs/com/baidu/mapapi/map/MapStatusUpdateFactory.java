// Stand-in for the Baidu map SDK's MapStatusUpdateFactory (com.baidu.mapapi, not served here).
package com.baidu.mapapi.map;

/**
 * 地图状态更新工厂
 */
public class MapStatusUpdateFactory {

    /** 设置为给定状态 (未设置的项保持不变) */
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
