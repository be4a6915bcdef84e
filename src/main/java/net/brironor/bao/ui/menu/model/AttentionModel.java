/*
 * Screen model with no state of its own; creation only runs the base class setup.
 */
package net.brironor.bao.ui.menu.model;

import android.content.Intent;

import net.brironor.bao.base.BaseViewModelImp;

public class AttentionModel extends BaseViewModelImp {

    @Override
    public void onCreate(Intent intent) {
        super.onCreate(intent);
    }

}
