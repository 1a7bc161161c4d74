// Stand-in for the Baidu map SDK's UiSettings (com.baidu.mapapi, not served here): no gesture switches.
package com.baidu.mapapi.map;

/**
 * 地图手势设置
 */
public class UiSettings {
}
