/*
 * Item-click listener that passes every click on, with the same adapter view, view, position and
 * id, to the delegate given at construction; when that delegate is null the click is ignored.
 */
package net.brironor.bao.view.discuss;

import android.view.View;
import android.widget.AdapterView;

public class ForwardingItemClickListener implements AdapterView.OnItemClickListener {

    AdapterView.OnItemClickListener delegate;

    public ForwardingItemClickListener(AdapterView.OnItemClickListener delegate) {
        this.delegate = delegate;
    }

    @Override

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (delegate != null) {

            delegate.onItemClick(adapterView
                    , view
                    , i
                    , l

            );
        }
    }
}
