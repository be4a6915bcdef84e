// Stand-in for the picker library's custom-layout hook (com.bigkoo.pickerview.listener.CustomListener, 3.x API).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    /** Called once with the inflated custom layout, to wire its buttons. */
    void customLayout(View v);
}
