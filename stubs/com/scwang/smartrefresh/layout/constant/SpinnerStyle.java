// Stand-in for the refresh layout's header/footer placement (com.scwang.smartrefresh.layout.constant.SpinnerStyle,
// version 1.1). Translate: the header/footer moves with the content.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
