/*
 * A dialog with a top image, a title, a subtitle, confirm, extra-action and close controls, built
 * from a layout. The constructor sets the content view, looks up the views and then attaches click
 * handlers, in that order. Clicks are routed to hook methods: close dismisses the dialog, while
 * confirm and the extra action do nothing until a subclass overrides them.
 */
package net.talnemex.bao.common.widget;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.talnemex.bao.common.R;

public class CommonImageDialog extends BaseDialog implements View.OnClickListener {

    protected ImageView topImage, closeView;
    protected TextView sureView;
    protected TextView titleView, subTitleView;
    protected TextView optView;

    protected Activity activity2;

    public CommonImageDialog(Activity activity, boolean cancelable){
        super(activity, cancelable);
        activity2 = activity;
        // getLayoutId runs while this constructor is still executing, so a subclass override must
        // not rely on fields that its own constructor sets.
        setContentView(getLayoutId());
        initView();
        initEvent();
    }

    protected int getLayoutId(){
        return R.layout.dialog_common_with_img;
    }

    /**
     * Must run after initView; any layout used must contain iv_close, tv_sure and tv_opt.
     */
    public void initEvent() {
        closeView.setOnClickListener(this);
        sureView.setOnClickListener(this);
        optView.setOnClickListener(this);
    }

    public void initView() {
        topImage = (ImageView) findViewById(R.id.iv_top);
        titleView = (TextView) findViewById(R.id.tv_title);
        subTitleView = (TextView) findViewById(R.id.tv_sub_title);
        sureView = (TextView) findViewById(R.id.tv_sure);
        optView = (TextView) findViewById(R.id.tv_opt);
        closeView = (ImageView) findViewById(R.id.iv_close);
    }

    @Override
    public void onClick(View view) {
        // Compares by identity against the stored views; clicks on any other view are ignored.
        if (view == closeView){
            onCloseClick();
            return;
        }
        if (view == sureView){
            onSureClick();
            return;
        }
        if (view == optView){
            onOptClick();
            return;
        }
    }

    /**
     * Dismissal goes through BaseDialog.onDismiss, which calls the caller's dismiss listener.
     */
    protected void onCloseClick(){
        dismiss();
    }

    protected void onSureClick(){

    }

    protected void onOptClick(){

    }
}
