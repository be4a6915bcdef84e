/*
 * Process-wide singleton that forwards open and close requests to the one listener last given to
 * setListener; a listener must be set before openMenu or closeMenu is called.
 */
package unnamed;

public class MenuController {

    public static final MenuController INSTANCE = new MenuController();

    private MenuListener listener;

    
    private MenuController() {
    }

    public static MenuController getInstance() {
        return INSTANCE;
    }

    public void setListener(MenuListener listener) {
        this.listener = listener;
    }


    public void openMenu() {
        listener.open();
    }


    public void closeMenu() {
        listener.close();
    }


}
