/*
 * Abstract web view that adds no behaviour of its own: its three constructors pass the context,
 * attribute set and default style straight to the matching BaseWebView constructors, so subclasses
 * can be built in code or from XML.
 */
package net.brironor.bao.base.view;

import android.content.Context;
import android.util.AttributeSet;

import net.talnemex.bao.common.widget.webview.BaseWebView;

/**
 * Description : webview
 */
public abstract class BaseQuickWebView extends BaseWebView {
    public BaseQuickWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseQuickWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseQuickWebView(Context context) {
        super(context);
    }
}
