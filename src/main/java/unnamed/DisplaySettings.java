/*
 * Mutable holder of the header's background color and dark-mode flag.
 */
package unnamed;

/**
 * 首页头部的显示设置：背景色和是否深色模式（深色时头部的图标和文字为白色）
 */
public class DisplaySettings {

    /**
     * Zero and false until the setters run.
     */
    private int color;
    private boolean darkMode;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isDarkMode() {
        return darkMode;
    }

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
    }
}
