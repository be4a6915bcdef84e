/*
 * Contract for any object that can supply the current DetailParam.
 */
package net.brironor.bao.ui.detail.base;

import net.brironor.bao.entity.detail.DetailParam;

public interface DetailParamProvider {
    DetailParam getDetailParam();
}
