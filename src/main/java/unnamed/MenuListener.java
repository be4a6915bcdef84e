/*
 * Callback pair that MenuController calls to open or close a menu.
 */
package unnamed;

public interface MenuListener {
    void open();
    void close();
}
