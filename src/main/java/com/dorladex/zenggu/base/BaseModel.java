package com.dorladex.zenggu.base;

/**
 * 基本model层。
 */
public class BaseModel<T> {
}
