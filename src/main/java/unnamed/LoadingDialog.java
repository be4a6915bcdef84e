/*
 * Wraps BaseDialog with the load_ing2 layout and lets callers change its message text. toCancel is
 * passed on to BaseDialog, and show and dismiss only call through to it.
 */
package unnamed;

import android.app.Activity;
import android.widget.TextView;

import net.brironor.bao.R;
import net.talnemex.bao.common.widget.BaseDialog;

public class LoadingDialog extends BaseDialog {
    private TextView loadingTextView;
    public LoadingDialog(Activity activity, boolean toCancel) {
        super(activity, toCancel);
        setContentView(R.layout.load_ing2);
        loadingTextView = findViewById(R.id.load_ing_textView);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Callable any time after construction, since the text view is looked up in the constructor.
     */
    public void setLoadText(String message) {
        loadingTextView.setText(message);
    }

    @Override
    public void show() {
        super.show();
    }
}
