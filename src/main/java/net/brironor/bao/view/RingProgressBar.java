/*
 * Draws a circular progress ring on a Canvas, either as one progress arc over a background arc or,
 * in match-data mode, as up to three colored segments sized by setMatchData. onDraw recomputes the
 * center and both radii from the current width on every frame, then calls drawCircle,
 * drawTextContent and drawProgress in that order. All three share one Paint, and each step sets
 * the color, stroke width and style it needs before drawing. Progress and max setters are
 * synchronized and repaint through postInvalidate, while the color, size and text setters only
 * store values that show on the next redraw.
 */
package net.brironor.bao.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.text.DecimalFormat;

import net.brironor.bao.R;

public class RingProgressBar extends View {
    // 默认大小
    private int defaultSize = 0;

    //默认间隔
    private float padding = 0;
    // 圆环的颜色
    private int ringColor;

    // 圆环的宽度
    private float ringWidth;
    /**
     * Stroke width of the progress arc; it defaults to the resolved ringWidth, and the larger of
     * the two widths decides how far both arcs sit from the edge.
     */
    private float progressWidth;
    // 圆环半径
    private float ringRadius;
    /**
     * Radius of the progress arc's centerline; like ringRadius it is overwritten in every onDraw.
     */
    private float progressRadius;

    /**
     * Fixed colors for the match-data segments: red for percentFirst in drawCircle, green for
     * percentSecond and blue for percentThird in drawProgress; ringColor and ringProgressColor are
     * not used in that mode.
     */
    private final int redColor = Color.parseColor("#ff5e64");
    private final int greenColor = Color.parseColor("#28A154");
    private final int blueColor = Color.parseColor("#2E9FFF");
    /**
     * Segment sizes in units of max, written by setMatchData so they add up to 100 minus the gap
     * count; with the default max of 100, one unit is 3.6 degrees.
     */
    private float percentFirst;
    private float percentSecond;
    private float percentThird;

    // 圆环进度的颜色
    private int ringProgressColor;

    // 中间进度百分比的字符串的颜色
    private int textColor;

    // 中间进度百分比的字符串的字体
    private float textSize;

    private Paint paint;

    // 最大进度
    private int max;

    // 当前进度
    private float progress;

    /**
     * Only affects the center label: when false the label shows max - progress instead of
     * progress, while the arcs are drawn the same way.
     */
    private boolean clockwise = true;

    /**
     * Read only from XML; when true, drawCircle and drawProgress draw the three percent segments
     * instead of the background and progress pair.
     */
    private boolean matchDataMode;

    // 是否显示中间的进度
    private boolean textVisible;

    // 是否显示为特殊字体
    private boolean specialFont;

    // 是否应用typeface
    private boolean applyTypeface;

    // 不同的风格
    private int style;

    // 设置的文本，不为空时替代百分比显示
    private String showText;

    private final float scale = 1;

    private int width;
    private int height;

    /**
     * Invoked synchronously from setProgress on the caller's thread whenever the stored progress
     * equals max.
     */
    public interface ProgressCompleteListener {
        void progressToComplete();
    }

    private ProgressCompleteListener progressListener;

    /**
     * Half the view width, used as both the x and the y of the ring center, so the ring sits at
     * (w/2, w/2) whatever the view height is.
     */
    private float centerX;

    // 绘制文字后是否恢复画笔原有样式
    private boolean textFill;

    public RingProgressBar(Context context) {
        this(context, null);
    }

    public RingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Dimension defaults of 16 and 5 are raw pixels, while the 100dp default size goes through
     * dp2px; every attribute has to be read before recycle() releases the TypedArray.
     */
    public RingProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        defaultSize = dp2px(100);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RingProgressBar);
        // 第一个参数为属性集合里面的属性，R文件名称：styleable类名+"_"+属性名字；第二个参数为，如果没有设置这个属性，则设置的默认的值
        ringColor = array.getColor(R.styleable.RingProgressBar_ringColor, Color.BLACK);
        ringProgressColor = array.getColor(R.styleable.RingProgressBar_ringProgressColor,
                Color.WHITE);

        textColor = array.getColor(R.styleable.RingProgressBar_textColor, Color.BLACK);
        textSize = array.getDimension(R.styleable.RingProgressBar_textSizeRing, 16f);
        ringWidth = array.getDimension(R.styleable.RingProgressBar_ringWidth, 5f);
        // Read after ringWidth so the progress stroke can default to the ring width just resolved.
        progressWidth = array.getDimension(R.styleable.RingProgressBar_progressWidth, ringWidth);
        specialFont = array.getBoolean(R.styleable.RingProgressBar_special_font, false);
        max = array.getInteger(R.styleable.RingProgressBar_max, 100);
        textVisible = array.getBoolean(R.styleable.RingProgressBar_textVisible, true);
        applyTypeface = array.getBoolean(R.styleable.RingProgressBar_apply_typeface, true);
        style = array.getInt(R.styleable.RingProgressBar_style, 0);
        progress = array.getFloat(R.styleable.RingProgressBar_progress, 0);
        padding = array.getDimension(R.styleable.RingProgressBar_padding, 0f);
        clockwise = array.getBoolean(R.styleable.RingProgressBar_clockwise, true);
        matchDataMode = array.getBoolean(R.styleable.RingProgressBar_match_data_mode, false);
        array.recycle();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected  void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        centerX = getWidth() / 2f;
        float maxWidth = Math.max(ringWidth, progressWidth);
        // Both arcs share their inner edge at centerX - maxWidth - padding: width 200, ringWidth
        // 10, progressWidth 20 and padding 0 give ringRadius 100-20+5 = 85 and progressRadius
        // 100-20+10 = 90, so both strokes start at 80 and the wider one reaches the edge at 100.
        ringRadius = centerX - maxWidth - padding + ringWidth / 2;
        progressRadius = centerX - maxWidth - padding + progressWidth / 2;

        // Text is drawn before the progress arc, so a progress stroke that reaches the label
        // paints over it.
        drawCircle(canvas);
        drawTextContent(canvas);
        drawProgress(canvas);

    }

    /**
     * In normal mode the background ring covers only the part not yet filled: progress 25 of 100
     * gives start 25*3.6-90 = 0 degrees (3 o'clock) and sweep 270, ending at 12 o'clock where the
     * progress arc begins.
     */
    private void drawCircle(Canvas canvas) {
        // 画最外层的大圆环
        paint.setAntiAlias(true); // 消除锯齿
        // Only the red first segment is drawn here, with a negative sweep so it runs
        // counter-clockwise from the top; when another segment exists, its start moves back by
        // 180/max degrees (1.8 with max 100), half of a one-unit gap left by setMatchData.
        if (matchDataMode) {
            boolean isStart = percentThird > 0 || percentSecond > 0;
            if (percentFirst > 0) {
                drawArc(canvas, redColor, ringWidth, ringRadius,
                        -(90f + 1 * (isStart ? 1 : 0) * 180f / max),//圆弧开始角度
                        -(percentFirst) * 360f / max);//圆弧扫过角度
            }
        } else {
            drawArc(canvas, ringColor, ringWidth, ringRadius,
                    progress * 360 / max - 90,
                    360 - progress * 360 / max);
        }
    }

    /**
     * Draws the label only for style 0 with textVisible set; non-empty showText wins, otherwise
     * the percentage of max is shown, with one decimal under specialFont and as a truncated
     * integer otherwise. A truncated 0 hides the label unless showText or specialFont is set, so
     * progress 0.4 of 100 shows nothing.
     */
    private void drawTextContent(Canvas canvas) {
        if (!textVisible || style != 0) {
            return;
        }

        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        Typeface typeface = Typeface.DEFAULT;
        if (specialFont) {
            typeface = SpecialTextView.getSpecialTypeface(getContext());
        }
        if (applyTypeface) {
            paint.setTypeface(typeface);
        }
        // 最中间的百分比文字
        float value = clockwise ? progress : (max - progress);
        // With clockwise false and progress 30 of 100, value is 70 and the label reads 70%.
        String percentIntValue = String.valueOf((int) (value / max * 100));
        String percentFloatValue = new DecimalFormat("0.0").format(value / max * 100);

        if (!TextUtils.isEmpty(showText) || specialFont || !TextUtils.equals(percentIntValue,
                "0")) {
            String showedPercentValue = "";
            if (!TextUtils.isEmpty(showText)) {
                showedPercentValue = showText;
            } else {
                String showFloatValue = specialFont ? percentFloatValue : percentIntValue;
                showedPercentValue = showFloatValue + "%";
            }

            // The earlier style is restored only when textFill is set; otherwise the paint stays
            // FILL, and drawArc sets its own style before drawing.
            Paint.Style style = paint.getStyle();
            paint.setStyle(Paint.Style.FILL);
            float percentTextWidth = paint.measureText(showedPercentValue);

            // Centered horizontally by measured width; the baseline sits textSize/2 below the
            // center so the glyphs roughly straddle the center line.
            canvas.drawText(showedPercentValue, centerX - percentTextWidth / 2f,
                    centerX + textSize / 2f, paint);
            if (textFill) {
                paint.setStyle(style);
            }
        }
    }

    /**
     * In normal mode the progress arc starts at 12 o'clock and sweeps clockwise by
     * progress*360/max: 25 of 100 spans -90 to 0 degrees, meeting the start of drawCircle's
     * background arc.
     */
    private void drawProgress(Canvas canvas) {
        // Green starts 180/max degrees past the top when another segment exists; blue starts one
        // unit after green's span, plus half a unit more when first or second is positive. With
        // max 100 and all three present, green starts at -88.2, and with percentSecond 30.9 it
        // ends at 23.04 while blue starts at -90 + (31.9 + 0.5) * 3.6 = 26.64, one unit later.
        if (matchDataMode) {
            boolean isStart = percentThird > 0 || percentFirst > 0;
            if (percentSecond > 0) {
                drawArc(canvas, greenColor, ringWidth, ringRadius,
                        -(90f - 1 * (isStart ? 1 : 0) * 180f / max),//圆弧开始角度
                        (percentSecond) * 360f / max);//圆弧扫过角度
            }
            isStart = percentFirst > 0 || percentSecond > 0;
            if (percentThird > 0) {
                drawArc(canvas, blueColor, ringWidth, ringRadius,
                        -90 + (((percentSecond > 0 ? percentSecond + 1 : 0) + (1 * ((isStart ? 1 : 0) / 2f))) * 360) / max,//圆弧开始角度
                        (percentThird) * 360f / max);//圆弧扫过角度
            }
        } else {
            drawArc(canvas, ringProgressColor, progressWidth, progressRadius,
                    -90, progress * 360 / max);
        }

    }

    /**
     * Style 0 strokes the arc along a circle of the given radius; style 1 fills a pie wedge out to
     * the stroke's outer edge (radius + width/2) with stroke width 0 and skips drawing while
     * progress is 0, which also affects match-data segments; any other style draws nothing.
     */
    private void drawArc(Canvas canvas, int color, float width, float radius, float startAngle,
                         float sweepAngle) {
        paint.setColor(color);
        if (style == 1) {
            paint.setStrokeWidth(0);
        } else {
            paint.setStrokeWidth(width); // 设置圆环的宽度
        }
        RectF oval = new RectF(centerX - radius, centerX - radius, centerX + radius,
                centerX + radius); //用于定义的圆弧的形状和大小的界限
        RectF interval = new RectF(centerX - radius - width / 2, centerX - radius - width / 2,
                centerX + radius + width / 2, centerX + radius + width / 2); //实心饼图的形状和大小的界限

        switch (style) {
            case 0:
                // 空心圆环
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawArc(oval, startAngle, sweepAngle, false, paint);  //根据进度画圆弧
                break;
            case 1:
                // 实心饼圆环
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if (progress != 0) {
                    canvas.drawArc(interval, startAngle, sweepAngle, true, paint);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A wrap_content dimension (AT_MOST) gets the 100dp default whatever the parent's limit is;
     * other modes take the spec size as given.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 调用父类方法
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 处理宽度
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // 处理高度
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.AT_MOST) {
            width = defaultSize;
        } else {
            width = widthSize;
        }
        if (heightMode == MeasureSpec.AT_MOST) {
            height = defaultSize;
        } else {
            height = heightSize;
        }
        // 调用设置宽顶高度方法
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * 设置进度的最大值
     *
     * @param max
     */
    public synchronized void setMax(int max) {
        // Zero is accepted and negatives throw; a progress already above a new, smaller max is not
        // clamped again, and no redraw is posted.
        if (max < 0) {
            throw new IllegalArgumentException("The max progress of 0");
        }
        this.max = max;
    }

    /**
     * 获取进度.需要同步
     *
     * @return
     */
    public synchronized float getProgress() {
        return progress;
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步 刷新界面调用postInvalidate()能在非UI线程刷新
     *
     * @param progress
     */
    public synchronized void setProgress(float progress) {
        // Negative values throw and values above max are clamped, so 120 with max 100 stores 100;
        // the listener fires on every call that lands on max, not just the first.
        if (progress < 0) {
            throw new IllegalArgumentException("The progress of 0");
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }
        // 进度等于max时回调完成
        if (progress == max && progressListener != null) {
            progressListener.progressToComplete();
        }
    }

    /**
     * fromStart为false时，设置的进度为 max - progress
     *
     */
    public void setProgress(float progress, boolean fromStart) {
        // Unlike the one-argument form, this clamps negatives to 0 instead of throwing; with
        // fromStart false the value is inverted, so 30 of 100 stores 70 and 0 stores max, which
        // also fires the completion listener.
        if (progress < 0) {
            progress = 0;
        }
        if (fromStart) {
            setProgress(progress);
        } else {
            if (progress > max) {
                progress = max;
            }
            setProgress(max - progress);
        }
    }

    /**
     * Non-empty text replaces the percentage label; it appears on the next redraw, such as the one
     * setProgress posts.
     */
    public void setShowText(String showText) {
        this.showText = showText;
    }

    public int getRingColor() {
        return ringColor;
    }

    /**
     * Stores the color without invalidating, like the other color, text and width setters here.
     */
    public void setRingColor(int ringColor) {
        this.ringColor = ringColor;
    }

    public int getRingProgressColor() {
        return ringProgressColor;
    }

    public void setRingProgressColor(int ringProgressColor) {
        this.ringProgressColor = ringProgressColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getRingWidth() {
        return ringWidth;
    }

    public void setRingWidth(float ringWidth) {
        this.ringWidth = ringWidth;
    }

    /**
     * Takes its arguments in the order first, third, second and only fills the percent fields;
     * matchDataMode still comes from XML. Counts positive values, hides the view when there are
     * none, and otherwise scales each value to a share of 100 minus the gap count: 0 for one
     * segment, 2 for two and 3 for three. Example: first 1, third 1, second 2 gives a total of 4
     * and shares of 24.25, 24.25 and 48.5 out of 97; a parse failure hides the view.
     */
    public void setMatchData(String first, String third, String second) {
        try {
            float firstValue = 0;
            float secondValue = 0;
            float thirdValue = 0;
            int matchDataLength = 0;
            if (!TextUtils.isEmpty(first)) {
                firstValue = Float.parseFloat(first);
                matchDataLength = firstValue > 0 ? 1 : 0;
            }
            if (!TextUtils.isEmpty(second)) {
                secondValue = Float.parseFloat(second);
                matchDataLength = secondValue > 0 ? matchDataLength + 1 : matchDataLength;
            }
            if (!TextUtils.isEmpty(third)) {
                thirdValue = Float.parseFloat(third);
                matchDataLength = thirdValue > 0 ? matchDataLength + 1 : matchDataLength;
            }
            float totalValue = firstValue + secondValue + thirdValue;
            if (matchDataLength == 0) {
                setVisibility(GONE);
                return;
            } else if (matchDataLength == 1) {
                matchDataLength = 0;
            } else if (matchDataLength == 2) {
                matchDataLength = 2;
            } else {
                matchDataLength = 3;
            }
            setVisibility(VISIBLE);
            percentFirst = firstValue / totalValue * (100 - matchDataLength * 1f);
            percentThird = thirdValue / totalValue * (100 - matchDataLength * 1f);
            percentSecond = secondValue / totalValue * (100 - matchDataLength * 1f);
        } catch (Exception ignored) {
            setVisibility(GONE);
            return;
        }
        postInvalidate();
    }

    /**
     * Rounds to the nearest pixel: 10dp at density 2.625 is 26.25 + 0.5, truncated to 26.
     */
    public int dp2px(int dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public void setOnProgressListener(ProgressCompleteListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * When true, drawTextContent puts back the paint style that was set before the label was
     * drawn.
     */
    public void setTextFill(boolean textFill) {
        this.textFill = textFill;
    }
}
