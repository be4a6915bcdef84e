/*
 * Fixes the tab container to position-comparison data and makes a GamePositionItemView its content
 * view, so tab taps and new data reach that item view. The constructors only forward to the base,
 * which builds the tab strip and content.
 */
package net.brironor.bao.ui.detail.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import net.brironor.bao.entity.detail.data.GamePositionCompareAllData;

public class GamePosCompareContentView extends GameIndicatorContentBaseView<GamePositionCompareAllData, GamePositionItemView> {
    public GamePosCompareContentView(Context context) {
        super(context);
    }

    public GamePosCompareContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GamePosCompareContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GamePosCompareContentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Runs inside the base constructor, so it relies only on getContext() and not on any field of
     * this class.
     */
    @Override
    public GamePositionItemView createContentView() {
        return new GamePositionItemView(getContext());
    }
}
