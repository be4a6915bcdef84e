/*
 * Base for parsed data that reports through verify() whether it holds usable content.
 */
package net.brironor.bao.entity;

/**
 * 做数据验证，验证后台传来的数据是否有这个功能
 */

public abstract class BaseVerifyEntity {
    public abstract boolean verify();
}
