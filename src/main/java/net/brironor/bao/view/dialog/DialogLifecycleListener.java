package net.brironor.bao.view.dialog;

import android.content.DialogInterface;

/**
 * <p> Interface for listening to hide and show events</p>
 */
public abstract class DialogLifecycleListener implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener {
}
