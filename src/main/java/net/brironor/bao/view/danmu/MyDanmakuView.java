/*
 * Adds no behaviour of its own; the three constructors only pass through to DanmakuView, so the
 * view can be created from code or inflated from XML with attributes and a default style.
 */
package net.brironor.bao.view.danmu;

import android.content.Context;
import android.util.AttributeSet;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * 应用内弹幕 View 的基类，弹幕的准备、播放、暂停、显示与隐藏都沿用 DanmakuView。
 * SafetyDanmakuView 在它之上给每个调用加异常保护。
 */
public class MyDanmakuView extends DanmakuView {

    public MyDanmakuView(Context context) {
        super(context);
    }

    public MyDanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyDanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
