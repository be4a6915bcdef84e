/*
 * Draws a two-part ring chart. The left share is swept counter-clockwise from twelve o'clock and
 * the remainder clockwise, each in its own color. A fixed caption sits inside the ring. For each
 * nonzero share there is a bent leader line with a caption and the percentage text. setData parses
 * two percentage strings into ratios, keeps the raw strings for labels and invalidates. Every
 * drawing step reads arcBounds, which is created in onSizeChanged. All sizes are fixed dp values
 * converted to pixels once at construction.
 */
package net.talnemex.bao.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import unnamed.FloatParser;

/**
 * 饼状图
 */
public class ChartView extends View {
    // 饼状图直径
    private int chartRadius;
    // 饼状图宽度
    private int strokeWidth;
    // 饼状图外接矩形
    private RectF arcBounds;
    // 连线和文字大小
    private int smallLabelSize;
    /**
     * The small size is used for the caption above each leader line and the large size for the
     * percentage below it.
     */
    private int largeLabelSize;

    // 左侧的颜色 5B6DFF
    private int leftColor = Color.parseColor("#5B6DFF");
    // 右侧的颜色 FF7B3E
    private int rightColor = Color.parseColor("#FF7B3E");
    // 左侧占比
    private float leftRatio = 0f;
    // 右侧占比
    private float rightRatio = 0f;

    // 左侧的数据
    private String leftPercent;
    // 右侧的数据
    private String rightPercent;
    // 连线宽度
    private int lineStrokeWidth = 2;
    // 文字与连线之间的距离
    private int labelGap;
    // 中间文字
    private StaticLayout centerLayout;
    // 中间文字大小
    private int centerTextSize;
    // 中间文字颜色
    private int centerTextColor = Color.parseColor("#333333");
    // 画笔配置
    private Paint arcPaint;
    private Paint linePaint;
    private Paint labelPaint;
    private TextPaint centerTextPaint;
    /**
     * Index 0 is the horizontal and index 1 the vertical distance from a leader line's start point
     * to its bend.
     */
    private int[] labelOffset;// 横纵坐标偏移量
    /**
     * Horizontal distance from the start point to the leader line's end, so the segment after the
     * bend is lineLength minus labelOffset[0], 80 - 15 = 65 dp.
     */
    private int lineLength;

    public ChartView(Context context) {
        this(context, null);
    }

    public ChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initConfig must run before init, because init reads strokeWidth and centerTextSize.
     */
    public ChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initConfig();
        init();
    }

    private void initConfig() {
        chartRadius = dip2px(120); // 饼状图直径
        strokeWidth = dip2px(30);// 环形的宽度
        // 连线和文字大小
        smallLabelSize = dip2px(12);
        largeLabelSize = dip2px(16);
        // 连接线L的长度
        lineLength = dip2px(80);
        labelOffset = new int[]{dip2px(15), dip2px(15)};
        // 文字与连线之间的距离
        labelGap = dip2px(10);
        // 中间文字大小
        centerTextSize = dip2px(14);
    }

    private void init() {
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        // This color is replaced by leftColor or rightColor before each arc is drawn.
        arcPaint.setColor(Color.RED);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(lineStrokeWidth);
        linePaint.setStyle(Paint.Style.STROKE);
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setStrokeWidth(lineStrokeWidth);
        centerTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        centerTextPaint.setStrokeWidth(lineStrokeWidth);
        centerTextPaint.setColor(centerTextColor);
        centerTextPaint.setTextSize(centerTextSize);
        // Centre alignment makes the x position the middle of each text line, which drawCenterText
        // relies on when it translates to centerX.
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 关闭硬件加速
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Shifts all later drawing down 33 dp relative to arcBounds; the shift is not undone
        // inside this call.
        canvas.translate(0, dip2px(33));
        // The ring is drawn first, so the leader lines and centre text paint over it.
        drawCircle(canvas);
        drawLine(canvas);
        drawCenterText(canvas);
    }

    // 绘制中间的文字
    private void drawCenterText(Canvas canvas) {
        canvas.save();
        // The text wraps within the ring's inner width, arcBounds width minus two strokes; with a
        // 120 dp diameter and a 30 dp stroke that is 60 dp. The layout is rebuilt on every draw.
        centerLayout = new StaticLayout("粉丝类型占比", centerTextPaint,
                (int) (arcBounds.width() - 2 * strokeWidth), Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
        // Moving to the ring's centre x with centred text, and up by half the layout height,
        // centres the caption block in the ring.
        canvas.translate(arcBounds.centerX(), arcBounds.centerY() - (centerLayout.getHeight() / 2));
        centerLayout.draw(canvas);
        canvas.restore();
    }

    // 绘制圆
    private void drawCircle(Canvas canvas) {
        // 由12点钟的位置开始画，左侧逆时针
        arcPaint.setColor(leftColor);
        // A negative sweep from -90 degrees (twelve o'clock) runs counter-clockwise; leftRatio 0.3
        // covers 108 degrees on the left side.
        canvas.drawArc(arcBounds, -90, -1 * leftRatio * 360, false, arcPaint);// 画个环形，要加个-号
        arcPaint.setColor(rightColor);
        // The right arc's sweep is derived from leftRatio alone, (1 - 0.3) * 360 = 252 degrees
        // clockwise from the same start.
        canvas.drawArc(arcBounds, -90, (1 - leftRatio) * 360, false, arcPaint);
    }

    private void drawLine(Canvas canvas) {
        drawLeftLine(canvas);
        drawRightLine(canvas);
    }

    private void drawLeftLine(Canvas canvas) {
        // 左侧的饼图占比如果是0，就直接不绘制
        if (leftRatio == 0) {
            return;
        }
        labelPaint.setTextAlign(Paint.Align.RIGHT);
        linePaint.setColor(leftColor);
        labelPaint.setColor(leftColor);
        // 角度
        double angle = Math.toRadians(leftRatio * -360f / 2f - 90);
        // The radius chartRadius / 2 + strokeWidth / 2 reaches the ring's outer edge, because the
        // stroke is centred on arcBounds. Both halves use integer division.
        float startX = (float) (arcBounds.centerX() + Math.cos(angle) * (chartRadius / 2 + strokeWidth / 2));
        float startY = (float) (arcBounds.centerY() + Math.sin(angle) * (chartRadius / 2 + strokeWidth / 2));
        Path path = new Path();
        path.moveTo(startX, startY);
        // Screen y grows downward, so a start below the centre bends the line down-left, and
        // otherwise up-left.
        if (startY > arcBounds.centerY()) {
            // 左侧的连接线在下侧
            path.lineTo(startX - labelOffset[0], startY + labelOffset[1]);
            labelPaint.setTextSize(smallLabelSize);// 绘制文字
            // With right alignment both labels end labelGap left of the bend, the caption 6 dp
            // above the horizontal segment and the percentage 15 dp below it.
            canvas.drawText("推荐粉丝", startX - labelOffset[0] - labelGap, startY + labelOffset[1] - dip2px(6), labelPaint);
            labelPaint.setTextSize(largeLabelSize);
            canvas.drawText(leftPercent + "%", startX - labelOffset[0] - labelGap, startY + labelOffset[1] + dip2px(15), labelPaint);
            path.lineTo(startX - (lineLength), startY + labelOffset[1]);
        } else {
            // 左侧的连接线在上侧
            path.lineTo(startX - labelOffset[0], startY - labelOffset[1]);
            labelPaint.setTextSize(smallLabelSize);// 绘制文字
            canvas.drawText("推荐粉丝", startX - labelOffset[0] - labelGap, startY - labelOffset[1] - dip2px(6), labelPaint);
            labelPaint.setTextSize(largeLabelSize);
            canvas.drawText(leftPercent + "%", startX - labelOffset[0] - labelGap, startY - labelOffset[1] + dip2px(15), labelPaint);
            path.lineTo(startX - (lineLength), startY - labelOffset[1]);
        }
        canvas.drawPath(path, linePaint);
    }

    private void drawRightLine(Canvas canvas) {
        // 右侧的饼图占比如果是0，就直接不绘制
        if (rightRatio == 0) {
            return;
        }
        labelPaint.setTextAlign(Paint.Align.LEFT);
        linePaint.setColor(rightColor);
        labelPaint.setColor(rightColor);
        // 角度
        double angle = Math.toRadians(rightRatio * 360f / 2f - 90);
        float startX = (float) (arcBounds.centerX() + Math.cos(angle) * (chartRadius / 2 + strokeWidth / 2));
        float startY = (float) (arcBounds.centerY() + Math.sin(angle) * (chartRadius / 2 + strokeWidth / 2));
        Path path = new Path();
        path.moveTo(startX, startY);
        if (startY > arcBounds.centerY()) {
            // 画右下侧的连接线
            path.lineTo(startX + labelOffset[0], startY + labelOffset[1]);
            labelPaint.setTextSize(smallLabelSize);// 绘制文字
            // With left alignment both labels start labelGap right of the bend.
            canvas.drawText("直属粉丝", startX + labelOffset[0] + labelGap, startY + labelOffset[1] - dip2px(6), labelPaint);
            labelPaint.setTextSize(largeLabelSize);
            canvas.drawText(rightPercent + "%", startX + labelOffset[0] + labelGap, startY + labelOffset[1] + dip2px(15), labelPaint);
            path.lineTo(startX + (lineLength), startY + labelOffset[1]);
        } else {
            // 画右上侧的连接线
            path.lineTo(startX + labelOffset[0], startY - labelOffset[1]);
            labelPaint.setTextSize(smallLabelSize);// 绘制文字
            canvas.drawText("直属粉丝", startX + labelOffset[0] + labelGap, startY - labelOffset[1] - dip2px(6), labelPaint);
            labelPaint.setTextSize(largeLabelSize);
            canvas.drawText(rightPercent + "%", startX + labelOffset[0] + labelGap, startY - labelOffset[1] + dip2px(15), labelPaint);
            path.lineTo(startX + (lineLength), startY - labelOffset[1]);
        }
        canvas.drawPath(path, linePaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 水平居中
        int left = (w - chartRadius) / 2;
        // The ring's bounding square is centred horizontally. Its top is inset by half a stroke,
        // so the stroke's outer edge starts at y 0. Example: w 1080 and chartRadius 360 give left
        // 360.
        arcBounds = new RectF(left, strokeWidth * 1.0f / 2, left + chartRadius, strokeWidth * 1.0f / 2 + chartRadius);
    }

    public int dip2px(float value) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel; 33 dp at density 2.75 gives
        // 90.75 + 0.5 = 91.25, so 91.
        return (int) (value * scale + 0.5f);
    }

    /**
     * 设置饼状图数据
     *
     * @param rightData 右侧占比
     * @param leftData  左侧占比
     */
    public void setData(String rightData, String leftData) {
        // Values are treated as percentages, so a parsed 30 becomes ratio 0.3. A ratio of 0 hides
        // that side's leader line and labels.
        leftRatio = FloatParser.parserFloat(leftData, 0f) / 100;
        rightRatio = FloatParser.parserFloat(rightData, 0f) / 100;
        // The raw strings, not the ratios, are drawn as labels with "%" appended.
        this.leftPercent = leftData;
        this.rightPercent = rightData;
        invalidate();
    }
}
