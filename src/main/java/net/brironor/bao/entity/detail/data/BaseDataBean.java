/*
 * An empty abstract base type with no fields or methods of its own.
 */
package net.brironor.bao.entity.detail.data;

public abstract class BaseDataBean {

}
