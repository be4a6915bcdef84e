/*
 * Inflates a hint layout into a wrap-content popup shown just above and a little left of an anchor
 * view. It then posts a task on the calling thread's looper that dismisses the popup after 5000 ms
 * if it is still showing. Returns null when the anchor has no window token.
 */
package unnamed;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import net.brironor.bao.R;

/**
 * 协议提示弹窗，5秒后自动关闭
 * <p>
 */
public class AgreementPopup {

    /**
     * @param view 锚点view，控制位置
     */
    public static PopupWindow showAgreement(View view) {
        View contentView = LayoutInflater.from(view.getContext()).inflate(R.layout.pop_agreement, null);

        if (view.getWindowToken() == null) {   //view还没显示就无法弹出pop
            return null;
        }

        final PopupWindow mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The y offset is measured from the anchor's bottom edge. For a 100x40 px anchor, x is
        // -100/8 = -12 and y is -80 + 8 = -72, which puts the popup's top 32 px above the anchor.
        mPopWindow.showAsDropDown(view, -view.getWidth() / 8, -view.getHeight() * 2 + view.getHeight() / 5);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mPopWindow.isShowing()) {
                        mPopWindow.dismiss();
                    }
                } catch (Exception e) {
                }
            }
        }, 5000);

        return mPopWindow;
    }
}
