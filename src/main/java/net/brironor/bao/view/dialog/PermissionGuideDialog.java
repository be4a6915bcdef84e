/*
 * Dialog that lists permission items, each with its label, hint and icon, above a cancel button
 * and a sure button. The constructor builds everything: the list rows, the button handlers and a
 * dismiss listener. The sure button removes the dismiss listener before dismissing. The callback
 * therefore gets onSure on that path, and onDismiss only for other dismissals such as cancel.
 * Touching outside the dialog does not close it.
 */
package net.brironor.bao.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.uitls.PermissionUtils;
import net.talnemex.bao.common.widget.BaseDialog;

public class PermissionGuideDialog extends BaseDialog {
    public interface PermissionGuideCallback {

        void onSure();

        void onDismiss();

    }

    private PermissionGuideCallback callback;

    public void setCallback(PermissionGuideCallback callback) {
        this.callback = callback;
    }


    public PermissionGuideDialog(Activity activity, List<PermissionUtils.PermissionItem> items) {
        super(activity, true);
        setContentView(R.layout.dialog_permission_guide);
        setCanceledOnTouchOutside(false);
        LinearLayout mLayout = findViewById(R.id.layout_content);
        // Clears whatever the layout placed in the container. A null list leaves the container
        // empty, and null items are skipped.
        mLayout.removeAllViews();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                PermissionUtils.PermissionItem item = items.get(i);
                if (item == null) {
                    continue;
                }

                // The row is inflated with no parent, so the item root's layout attributes are
                // dropped and addView gives it the container's default layout params.
                View view = getLayoutInflater().inflate(R.layout.item_premission_guide, null);

                TextView nameTextView = view.findViewById(R.id.tv_permission_name);
                TextView descTextView = view.findViewById(R.id.tv_permission_desc);

                nameTextView.setText(item.label);
                descTextView.setText(item.hint);
                // Puts the icon to the left of the name; 0 means no drawable on the other sides.
                nameTextView.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0);

                mLayout.addView(view);
            }
        }

        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBeforeCancel();
                dismiss();
            }
        });
        findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBeforeSure();
                setOnDismissListener(null);
                if (callback != null) {
                    callback.onSure();
                }
                dismiss();
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callback != null) {
                    callback.onDismiss();
                }
            }
        });

    }

    /**
     * Hook run before the callback and the dismissal; empty by default.
     */
    protected void onBeforeSure() {
    }

    protected void onBeforeCancel() {
    }
}
