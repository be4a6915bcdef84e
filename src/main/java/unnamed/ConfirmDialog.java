/*
 * A two-button confirm dialog that reports a cancel or OK tap to an optional ConfirmListener and
 * then cancels itself.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import net.brironor.bao.R;
import net.talnemex.bao.common.widget.CommonImageDialog;

public class ConfirmDialog extends CommonImageDialog {

    //标题
    private String title;

    //信息
    private String message;

    //监听器
    private ConfirmListener listener;

    /**
     * The listener may be null, in which case the buttons only close the dialog.
     */
    public ConfirmDialog(@NonNull Activity activity,String title,String message, ConfirmListener listener) {
        super(activity, true);
        this.title = title;
        this.message = message;
        this.listener = listener;
    }

    @Override
    public void initEvent() {
        // Both buttons route their clicks to onClick below.
        findViewById(R.id.tv_bt_cancel).setOnClickListener(this);
        findViewById(R.id.tv_bt_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_bt_cancel:
                // The callback runs before cancel(), so it executes while the dialog is still
                // showing.
                if (listener!=null){
                    listener.onClickCancel();
                }
                cancel();
                break;
            case R.id.tv_bt_ok:
                if (listener!=null){
                    listener.onClickOk();
                }
                cancel();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_likesports_skip;
    }

    /**
     * Receives exactly one of these two calls per button tap.
     */
    public interface ConfirmListener {
        void onClickCancel();
        void onClickOk();
    }

}
