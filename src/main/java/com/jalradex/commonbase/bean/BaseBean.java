package com.jalradex.commonbase.bean;

import java.io.Serializable;

/**
 * 数据对象基类
 */
public class BaseBean implements Serializable {
}
