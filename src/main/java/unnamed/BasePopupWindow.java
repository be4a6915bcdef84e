/*
 * Wraps PopupWindow as a focusable popup with a transparent background that closes on an outside
 * touch and resizes for the soft keyboard. Each constructor records the application context and an
 * inflater, then calls init for these shared settings. setContentView(int) inflates a layout into
 * a fresh LinearLayout wrapper and sizes the window from the inflated root's own layout params.
 * findViewById searches whatever content view is current.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class BasePopupWindow extends PopupWindow {

    /**
     * Taken from the application context of the argument; setContentView(int) builds its wrapper
     * layout with it.
     */
    private Context appContext;
    protected LayoutInflater inflater;


    public BasePopupWindow(Context context,LayoutInflater inflater) {
        // Starts with an empty LinearLayout as content, so getContentView is non-null before
        // setContentView(int) runs; the final true makes the popup focusable.
        super(new LinearLayout(context),LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,true);
        this.appContext = context.getApplicationContext();
        this.inflater = inflater;
        init();
    }

    public BasePopupWindow(Context context,int width,int height) {
        super(new LinearLayout(context),width,height,true);
        this.appContext = context.getApplicationContext();
        this.inflater = LayoutInflater.from(context);
        init();
    }

    public BasePopupWindow(View view,int width,int height) {
        super(view,width,height,true);
        this.appContext = view.getContext().getApplicationContext();
        this.inflater = LayoutInflater.from(view.getContext());
        init();
    }

    public Context getApplicationContext() {
        return this.appContext;
    }

    private final void init() {
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    public void setContentView(int resId) {
        // Inflates against the current content view with attachToRoot false, so the root's layout
        // params are resolved but the view is not added there.
        View content = inflater.inflate(resId,(ViewGroup)getContentView(),false);
        LinearLayout parent = new LinearLayout(appContext);
        parent.addView(content);
        setContentView(parent);
        // The window takes the XML root's width and height, such as MATCH_PARENT (-1),
        // WRAP_CONTENT (-2) or a fixed pixel size, overriding the size given to the constructor.
        setWidth(content.getLayoutParams().width);
        setHeight(content.getLayoutParams().height);
    }

    public View findViewById(int id) {
        return getContentView().findViewById(id);
    }


}
