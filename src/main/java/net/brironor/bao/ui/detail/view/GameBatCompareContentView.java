/*
 * Provides GameBatItemView as the item view that the indicator content base uses for
 * GameBatCompareAllData.
 */
package net.brironor.bao.ui.detail.view;

import android.content.Context;

import net.brironor.bao.entity.detail.data.GameBatCompareAllData;

public class GameBatCompareContentView extends GameIndicatorContentBaseView<GameBatCompareAllData, GameBatItemView> {

    public GameBatCompareContentView(Context context) {
        super(context);
    }


    @Override
    public GameBatItemView createContentView() {
        return new GameBatItemView(getContext());
    }
}
