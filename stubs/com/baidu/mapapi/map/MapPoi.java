// Stand-in for the Baidu map SDK's MapPoi (com.baidu.mapapi, not served here): the stand-in map shows no
// points of interest, so none is ever tapped.
package com.baidu.mapapi.map;

/**
 * 地图上的兴趣点
 */
public class MapPoi {
}
