/*
 * Compound like button that inflates a layout holding an icon and two checked text views, a count
 * (supportText) and a second text (opposeText) shown only when the hasSubTag attribute is set. XML
 * attributes set colors, size, icon, orientation and padding. setText turns a numeric count into
 * count-plus-label text, and setChecked drives both text views together. A touch release arms
 * shakePending so the next change of selection plays a grow-from-small animation on the icon.
 * Subclasses hook in by overriding initialize, which runs from every constructor.
 */
package net.brironor.bao.view.discuss;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.brironor.bao.R;

/**
 * 顶 踩 按钮
 */

public class SupportOpposeCheckTextView extends LinearLayout {

    protected CheckedTextView supportText;
    protected CheckedTextView opposeText;
    private ImageView iconView;
    /**
     * ViewGroup selection is passed on to the children; when this is false, setSelected deselects
     * the two text views again afterwards.
     */
    private boolean keepTextSelection = true;

    public SupportOpposeCheckTextView(Context context) {
        super(context);
        initialize(context, null, 0);

    }

    public SupportOpposeCheckTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs, 0);
    }

    public SupportOpposeCheckTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs, defStyleAttr);

    }

    /**
     * Runs inside the superclass constructor, before any subclass field initializers, so overrides
     * should only use the fields set here. Attributes from the SupportOpposeCheckTextView
     * styleable are matched by index, and any that are unset keep the defaults declared above:
     * horizontal, no second text, no padding and the layout's text size.
     */
    protected void initialize(Context context, AttributeSet attrs, int defStyleAttr) {
        ColorStateList colorStateList = null;
        Drawable optionImg = null;
        int textSize = 0;
        boolean hasSubTag = false;
        int textViewOptionalWIdth = 0;
        boolean hasHorizontal = true;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.SupportOpposeCheckTextView, defStyleAttr, 0);
            int indexCount = typedArray.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int attr = typedArray.getIndex(i);
                switch (attr) {
                    case 5:
                        hasHorizontal =
                                typedArray.getBoolean(attr, true);
                        break;
                    case 2:
                        optionImg =
                                typedArray.getDrawable(attr);
                        break;
                    case 6:
                        hasSubTag = typedArray.getBoolean(attr, false);
                        break;
                    case 1:
                        colorStateList = typedArray.getColorStateList(attr);
                        break;
                    case 7:
                        textSize = (int) typedArray.getDimension(attr, 0);
                        break;
                    case 4:
                        textViewOptionalWIdth =
                                (int) typedArray.getDimension(attr, 0);
                        break;
                    case 0:
                        keepTextSelection = typedArray.getBoolean(attr, true);
                        break;
                    default:
                        break;
                }
            }
            // A TypedArray must be recycled once it has been read.
            typedArray.recycle();
        }
        // Inflated with no parent, so the root's layout attributes are not applied; it is then
        // added with addView and default params.
        View view = LayoutInflater.from(context).inflate(R.layout.view_support_oppose_check_texrview, null);
        supportText = view.findViewById(R.id.view_soct_tv);
        opposeText = view.findViewById(R.id.view_soct_tv_unit);
        // This visibility later decides what setText shows for a zero count.
        opposeText.setVisibility(hasSubTag ? VISIBLE : GONE);
        if (colorStateList != null) {
            supportText.setTextColor(colorStateList);
            opposeText.setTextColor(colorStateList);
        }
        // getDimension yields pixels, so the size is applied in pixel units; 0 keeps the size set
        // in the layout.
        if (textSize > 0) {
            supportText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            opposeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        iconView = view.findViewById(R.id.view_soct_iv);
        LinearLayout viewLy = view.findViewById(R.id.view_soct_base);
        if (optionImg != null) {
            iconView.setImageDrawable(optionImg);
        }

        // The optional width becomes a gap before the count, as left padding in a horizontal
        // layout or top padding in a vertical one; 0 leaves padding untouched.
        if (hasHorizontal) {
            viewLy.setOrientation(LinearLayout.HORIZONTAL);
            if (textViewOptionalWIdth!=0){
                supportText.setPadding(textViewOptionalWIdth,0,0,0);
            }
        }else {
            viewLy.setOrientation(LinearLayout.VERTICAL);
            if (textViewOptionalWIdth!=0){
                supportText.setPadding(0,textViewOptionalWIdth,0,0);
            }
        }
        addView(view);
    }

    public void setChecked(boolean checked) {
        supportText.setChecked(checked);
        opposeText.setChecked(checked);
    }

    /**
     * A positive number such as 12 shows 12 with the label 赞. Zero or a negative number shows an
     * empty count when opposeText is visible, or 0 otherwise, with the label 点赞. Non-numeric text
     * such as 1.2k is shown as is, and the label is cleared. Empty text leaves visibility alone
     * and fails the parse, so it ends with an empty count.
     */
    public void setText(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            supportText.setVisibility(VISIBLE);
        }
        try {
            int i = Integer.parseInt(String.valueOf(text));
            if (i > 0) {
                supportText.setText(text);
                opposeText.setText("赞");
            } else {
                if (opposeText.getVisibility() == VISIBLE) {
                    supportText.setText("");
                } else {
                    supportText.setText("0");
                }
                opposeText.setText("点赞");
            }
        } catch (NumberFormatException e) {
            supportText.setText(text);
            opposeText.setText("");
            e.printStackTrace();
        }
    }

    /**
     * A resource string always makes the count visible and clears the label.
     */
    public void setText(int textResId) {
        supportText.setVisibility(VISIBLE);
        supportText.setText(textResId);
        opposeText.setText("");
    }

    /**
     * A blank count reads as 0, so callers still see 0 after setText blanked it for a zero count.
     */
    public CharSequence getText() {
        return TextUtils.isEmpty(supportText.getText()) ? "0" : supportText.getText();
    }

    private ObjectAnimator tada(View view) {
        return getShakeObjectAnimator(view, 5f);
    }

    /**
     * Armed by a touch release on an enabled view, by setIsClick(true) or by
     * doShakeObjectAnimator, and consumed by the next setSelected that changes state.
     */
    protected boolean shakePending = false;

    @Override public boolean onTouchEvent(MotionEvent event) {
        // This only arms the flag and returns the default handling so clicks still fire; the
        // animation waits for setSelected.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (isEnabled()) {
                shakePending = true;
            }
        }
        return super.onTouchEvent(event);
    }


    @Override public void setSelected(boolean selected) {
        // A tap followed by setSelected(true) on an unselected view plays the icon animation and
        // clears the flag, while a later setSelected(false) without a new tap does not animate.
        if (selected != isSelected() && shakePending) {
            tada(iconView).start();
            shakePending = false;
        }
        super.setSelected(selected);
        if (!keepTextSelection) {
            supportText.setSelected(false);
            opposeText.setSelected(false);
        }
    }


    /**
     * Passing false disarms an animation that is pending.
     */
    public void setIsClick(boolean isClick) {
        shakePending = isClick;
    }

    public void doShakeObjectAnimator() {
        shakePending = true;
    }

    public void doImageViewAnimator() {
        // Plays at once, whatever the flag and selection state.
        tada(iconView).start();
    }


    /* scales the view up from 0.1 to full size; the rotation holder is built but not used */
    private ObjectAnimator getShakeObjectAnimator(View view, float shakeFactor) {
        android.util.FloatProperty scaleXCustomProperty = new android.util.FloatProperty<View>("scaleX") {
            @Override
            public void setValue(View object, float value) {
                object.setScaleX(value);
            }

            @Override
            public Float get(View object) {
                return object.getScaleX();
            }
        };
        android.util.FloatProperty scaleYCustomProperty = new android.util.FloatProperty<View>("scaleY") {
            @Override
            public void setValue(View object, float value) {
                object.setScaleY(value);
            }

            @Override
            public Float get(View object) {
                return object.getScaleY();
            }
        };

        // The keyframes rise by 0.1 for each tenth of the run, from 0.1 up to 1.0 over the first
        // 90%, then hold at 1.0. For example, at 125 ms of 250 the fraction is 0.5 and the scale
        // is 0.6.
        PropertyValuesHolder animtY = PropertyValuesHolder.ofKeyframe(scaleYCustomProperty
                , Keyframe.ofFloat(0, 0.1f)
                , Keyframe.ofFloat(0.1f, 0.2f)
                , Keyframe.ofFloat(0.2f, 0.3f)
                , Keyframe.ofFloat(0.3f, 0.4f)
                , Keyframe.ofFloat(0.4f, 0.5f)
                , Keyframe.ofFloat(0.5f, 0.6f)
                , Keyframe.ofFloat(0.6f, 0.7f)
                , Keyframe.ofFloat(0.7f, 0.8f)
                , Keyframe.ofFloat(0.8f, 0.9f)
                , Keyframe.ofFloat(0.9f, 1.0f)
                , Keyframe.ofFloat(1.0f, 1.0f)
        );
        PropertyValuesHolder animtX = PropertyValuesHolder.ofKeyframe(scaleXCustomProperty
                , Keyframe.ofFloat(0, 0.1f)
                , Keyframe.ofFloat(0.1f, 0.2f)
                , Keyframe.ofFloat(0.2f, 0.3f)
                , Keyframe.ofFloat(0.3f, 0.4f)
                , Keyframe.ofFloat(0.4f, 0.5f)
                , Keyframe.ofFloat(0.5f, 0.6f)
                , Keyframe.ofFloat(0.6f, 0.7f)
                , Keyframe.ofFloat(0.7f, 0.8f)
                , Keyframe.ofFloat(0.8f, 0.9f)
                , Keyframe.ofFloat(0.9f, 1.0f)
                , Keyframe.ofFloat(1.0f, 1.0f)
        );

        android.util.FloatProperty rotationCustomProperty = new android.util.FloatProperty<View>("rotation") {
            @Override
            public void setValue(View object, float value) {
                object.setRotation(value);
            }

            @Override
            public Float get(View object) {
                return object.getRotation();
            }
        };

        PropertyValuesHolder animtrotation = PropertyValuesHolder.ofKeyframe(rotationCustomProperty
                , Keyframe.ofFloat(0, 0)
                , Keyframe.ofFloat(0.1f, -3f * shakeFactor)
                , Keyframe.ofFloat(0.2f, -3f * shakeFactor)
                , Keyframe.ofFloat(0.3f, 3f * shakeFactor)
                , Keyframe.ofFloat(0.4f, -3f * shakeFactor)
                , Keyframe.ofFloat(0.5f, 3f * shakeFactor)
                , Keyframe.ofFloat(0.6f, -3f * shakeFactor)
                , Keyframe.ofFloat(0.7f, 3f * shakeFactor)
                , Keyframe.ofFloat(0.8f, -3f * shakeFactor)
                , Keyframe.ofFloat(0.9f, 3f * shakeFactor)
                , Keyframe.ofFloat(1.0f, 0)
        );

        // Both axes use the same keyframes, so the icon grows evenly over 250 ms.
        return ObjectAnimator.ofPropertyValuesHolder(view, animtX, animtY).setDuration(250);
    }
}
