/*
 * Day and night variants of background, font and line settings; both line fields start null.
 */
package net.brironor.bao.entity.data;

public class DataColor {
    public String background;
    public String night_background;
    public String font;
    public String night_font;
    public DataLine line;
    public DataLine night_line;

    public class DataLine {
        public boolean show;
        public String value;
    }
}
