package com.briterel.heshanghui.base;

import java.io.Serializable;

/**
 * Java 数据模型的父类; Serializable 让模型能放进 Intent 和 Bundle.
 */
public class BaseModel implements Serializable {
}
