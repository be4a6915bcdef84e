/*
 * Click callbacks for dialogs that have a negative and a positive button.
 */
package net.brironor.bao.view.dialog;

public interface DialogCallbacks {
    interface TwoButtonListener {
        void onNegativeClick();

        void onPositiveClick();
    }

}
