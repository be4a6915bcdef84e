/*
 * A confirmation dialog that shows a title, newline-joined content lines and a confirm button, and
 * closes itself when that button is tapped. The constructors fill a CommonTipsBean, inflate the
 * layout, look up the views and then bind the bean's text to them, in that order.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.entity.data.CommonTipsBean;
import net.talnemex.bao.common.widget.BaseDialog;

/**
 * 自定义通用对话框 -
 *
 * 1 标题
 * 2 显示的内容
 * 3 确定按钮
 */
public class CommonTipsDialog extends BaseDialog implements View.OnClickListener {
    /**
     * The data shown by the dialog; it is null only when the first constructor is given null.
     */
    private CommonTipsBean tips;
    private TextView titleView, contentView, sureView;

    public CommonTipsDialog(Activity activity, CommonTipsBean tips) {
        super(activity, true);
        this.tips = tips;
        // The layout must be set before bindViews, and bindViews must run before bindData, or
        // findViewById finds nothing and bindData dereferences null views.
        setContentView(getLayoutId());
        bindViews();
        bindData();
    }

    /**
     * 使用标题和单条内容创建对话框
     */
    public CommonTipsDialog(Activity activity, String title, String content) {
        super(activity, true);
        this.tips = new CommonTipsBean();
        this.tips.setTitle(title);
        ArrayList<String> contents = new ArrayList<>();
        // An empty or null content gives an empty list, so the content view shows "" rather than a
        // line with no text.
        if(!TextUtils.isEmpty(content)) {
            contents.add(content);
        }
        this.tips.setContent(contents);
        setContentView(getLayoutId());
        bindViews();
        bindData();
    }

    protected void bindViews() {
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        sureView = findViewById(R.id.tv_sure);
    }

    protected void bindData() {
        // With no bean the title and content keep whatever the layout defines, but the confirm
        // button is still wired below so the dialog can be closed.
        if(tips != null) {
            titleView.setText(this.tips.getTitle());

            // Lets long content scroll inside the TextView instead of being clipped.
            contentView.setMovementMethod(new ScrollingMovementMethod());
            contentView.setText(getDisplayContent(this.tips.getContent()));
        }

        sureView.setOnClickListener(this);
    }

    /**
     * Joins the items with a newline between them and none at the end, so ["a","b"] becomes "a\nb"
     * and an empty list becomes "".
     */
    private String getDisplayContent(List<String> list) {
        StringBuffer sb = new StringBuffer();
        for(int i=0; i<list.size(); i++) {
            sb.append(list.get(i));

            if(i !=  list.size()-1) {
                sb.append("\n");
            }
        }

        return sb.toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                dismiss();
                break;
        }
    }

    protected int getLayoutId() {
        return R.layout.dialog_data_tipsinfo;
    }
}
