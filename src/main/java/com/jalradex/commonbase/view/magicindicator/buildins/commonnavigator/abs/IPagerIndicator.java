package com.jalradex.commonbase.view.magicindicator.buildins.commonnavigator.abs;

/**
 * 标签指示器；是 View 时由 CommonNavigator 叠放在标题之上
 */
public interface IPagerIndicator {
}
