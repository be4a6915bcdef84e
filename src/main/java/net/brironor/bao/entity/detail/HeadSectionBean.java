/*
 * Serializable holder for a background string and a font_mode string, both null until set, with
 * accessors that add no checks or conversion.
 */
package net.brironor.bao.entity.detail;

import java.io.Serializable;

public class HeadSectionBean implements Serializable {

    private String background;
    private String font_mode;

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getFont_mode() {
        return font_mode;
    }

    public void setFont_mode(String font_mode) {
        this.font_mode = font_mode;
    }
}
