/*
 * Draws a radar chart on a Canvas from four lists held in the view: layer colours, vertex labels,
 * per-axis maxima and data sets. Setters only copy their list and optionally invalidate. onDraw
 * reads everything at draw time, works out the vertex count and a radius that leaves room for the
 * labels, then paints the layers, the axes, each data polygon and finally the labels on top. One
 * animProgress value scales every data polygon, so an animated addData makes all sets grow from
 * the centre together. Fewer than three vertices, or no data, shows only the empty hint.
 */
package net.brironor.bao.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.R;
import net.brironor.bao.entity.detail.data.RadarData;

/**
 * 雷达图：以正多边形网格画出各项能力，顶点数等于顶点文字的个数。<br/>
 * 网格由若干层同心多边形组成，每层的底色来自 setLayerColor（由内向外）；每组数据按顶点上限
 * (setMaxValues) 换算成比例，画成半透明的多边形，可在各点旁显示数值文字。没有数据时只显示 setEmptyHint 的文字。<br/>
 * 各 setter 的 refresh 参数为 true 时立即重绘，为 false 时等下一次重绘一起生效。
 */
public class RadarView extends View {

    private static final int DEFAULT_LAYER_COUNT = 4;
    /**
     * 0x4d is 77 of 255, so the data fill keeps the set's colour at about 30 percent opacity while
     * the outline and dots use it fully.
     */
    private static final int DATA_FILL_ALPHA = 0x4d;

    private final List<Integer> layerColors = new ArrayList<>();
    private final List<String> vertexText = new ArrayList<>();
    private final List<Float> maxValues = new ArrayList<>();
    private final List<RadarData> radarData = new ArrayList<>();
    private String emptyHint;

    private final Paint layerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dataFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dataStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint vertexTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valueTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One Path is reused for every polygon; each user resets it and sets its fill type before
     * adding points.
     */
    private final Path path = new Path();

    /**
     * 数据多边形展开的进度，0 到 1。
     */
    private float animProgress = 1f;
    private ValueAnimator animator;

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int textColor = ContextCompat.getColor(context, R.color.text_color_a3a9b8);
        layerPaint.setStyle(Paint.Style.FILL);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(0.5f));
        // Grid lines and axes share this thin paint at about 12 percent black.
        linePaint.setColor(0x1f000000);
        dataFillPaint.setStyle(Paint.Style.FILL);
        dataStrokePaint.setStyle(Paint.Style.STROKE);
        dataStrokePaint.setStrokeWidth(dp(1.5f));
        vertexTextPaint.setColor(textColor);
        vertexTextPaint.setTextSize(sp(11));
        valueTextPaint.setTextSize(sp(10));
    }

    /**
     * 网格每层的底色，由内向外；层数等于颜色个数。
     */
    public void setLayerColor(List<Integer> colors, boolean refresh) {
        layerColors.clear();
        if (colors != null) {
            layerColors.addAll(colors);
        }
        refreshIfNeeded(refresh);
    }

    /**
     * 没有数据时居中显示的提示。
     */
    public void setEmptyHint(String hint) {
        this.emptyHint = hint;
        invalidate();
    }

    /**
     * 各顶点的名称，从正上方开始顺时针排列。
     */
    public void setVertexText(List<String> texts, boolean refresh) {
        vertexText.clear();
        if (texts != null) {
            vertexText.addAll(texts);
        }
        refreshIfNeeded(refresh);
    }

    /**
     * 各顶点的上限，数值按 value / max 画在轴上；上限不大于 0 的轴上数据画在圆心。
     */
    public void setMaxValues(List<Float> values, boolean refresh) {
        maxValues.clear();
        if (values != null) {
            maxValues.addAll(values);
        }
        refreshIfNeeded(refresh);
    }

    /**
     * 追加一组数据。animate 为 true 时数据多边形从圆心展开。
     */
    public void addData(RadarData data, boolean refresh, boolean animate) {
        if (data == null) {
            return;
        }
        radarData.add(data);
        // With animate, the refresh flag is ignored, since the animator invalidates on every frame
        // anyway.
        if (animate) {
            startAnimation();
        } else {
            refreshIfNeeded(refresh);
        }
    }

    /**
     * 清除全部数据并重绘，之后显示空提示。
     */
    public void clearRadarData() {
        if (animator != null) {
            animator.cancel();
        }
        animProgress = 1f;
        radarData.clear();
        invalidate();
    }

    private void refreshIfNeeded(boolean refresh) {
        if (refresh) {
            invalidate();
        }
    }

    private void startAnimation() {
        // Cancelling first keeps two animators from writing animProgress at once; the new one
        // restarts every polygon from the centre.
        if (animator != null) {
            animator.cancel();
        }
        // Runs for 300 ms from 0 to 1; each update stores the fraction and invalidates, so the
        // polygons are redrawn at that scale.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
            // Progress is forced to 1 so that a view attached again draws full-size data rather
            // than freezing mid-expansion.
            animProgress = 1f;
        }
    }

    private int getVertexCount() {
        // Labels decide the vertex count; only when there are no labels does the longest values
        // list of any data set decide it, e.g. sets of 5 and 6 values give 6 axes.
        int count = vertexText.size();
        if (count == 0) {
            for (RadarData data : radarData) {
                count = Math.max(count, data.getValues().size());
            }
        }
        return count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        int count = getVertexCount();

        // A polygon needs at least three vertices; with fewer, or no data at all, only the empty
        // hint is drawn.
        if (radarData.isEmpty() || count < 3) {
            drawEmptyHint(canvas, cx, cy);
            return;
        }

        // 给顶点文字留出位置
        float maxLabelWidth = 0;
        for (String text : vertexText) {
            if (text != null) {
                maxLabelWidth = Math.max(maxLabelWidth, vertexTextPaint.measureText(text));
            }
        }
        Paint.FontMetrics fm = vertexTextPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float gap = dp(6);
        // The radius leaves room for the widest label plus a gap on each side, and for one text
        // line plus the gap above and below. For example, a 600x500 area with 80 px labels, 30 px
        // text height and a 12 px gap gives min(300-80-12, 250-30-12) = 208.
        float radius = Math.min(width / 2f - maxLabelWidth - gap, height / 2f - textHeight - gap);
        // Labels too wide for the view leave no positive radius, and then nothing is drawn.
        if (radius <= 0) {
            return;
        }

        // Angles start at minus 90 degrees so vertex 0 points straight up; because y grows
        // downward, rising angles go clockwise, e.g. five vertices sit 72 degrees apart.
        double step = 2 * Math.PI / count;
        double start = -Math.PI / 2;

        drawLayers(canvas, cx, cy, radius, count, step, start);
        drawAxes(canvas, cx, cy, radius, count, step, start);
        for (RadarData data : radarData) {
            drawData(canvas, data, cx, cy, radius, count, step, start);
        }
        // Labels go last so no layer or data fill covers them, and they sit gap beyond the outer
        // polygon.
        drawVertexText(canvas, cx, cy, radius + gap, count, step, start, fm);
    }

    private void drawEmptyHint(Canvas canvas, float cx, float cy) {
        if (TextUtils.isEmpty(emptyHint)) {
            return;
        }
        Paint.FontMetrics fm = vertexTextPaint.getFontMetrics();
        vertexTextPaint.setTextAlign(Paint.Align.CENTER);
        // Shifting by half of ascent plus descent centres the glyphs vertically on cy rather than
        // placing the baseline there.
        canvas.drawText(emptyHint, cx, cy - (fm.ascent + fm.descent) / 2, vertexTextPaint);
    }

    private void drawLayers(Canvas canvas, float cx, float cy, float radius, int count, double step, double start) {
        // Without colours, the grid still gets four outlined layers but no fill.
        int layers = layerColors.isEmpty() ? DEFAULT_LAYER_COUNT : layerColors.size();
        // 每一层是外多边形减去内多边形的环，颜色互不叠加
        for (int i = layers; i >= 1; i--) {
            float outer = radius * i / layers;
            float inner = radius * (i - 1) / layers;
            path.reset();
            // EVEN_ODD makes the area inside the inner polygon a hole, leaving only the ring.
            path.setFillType(Path.FillType.EVEN_ODD);
            addPolygon(path, cx, cy, outer, count, step, start);
            if (inner > 0) {
                addPolygon(path, cx, cy, inner, count, step, start);
            }
            if (!layerColors.isEmpty()) {
                // Index i-1 means the first colour is the innermost layer.
                layerPaint.setColor(layerColors.get(i - 1));
                canvas.drawPath(path, layerPaint);
            }
            path.reset();
            path.setFillType(Path.FillType.WINDING);
            addPolygon(path, cx, cy, outer, count, step, start);
            canvas.drawPath(path, linePaint);
        }
    }

    private void drawAxes(Canvas canvas, float cx, float cy, float radius, int count, double step, double start) {
        for (int i = 0; i < count; i++) {
            double angle = start + step * i;
            canvas.drawLine(cx, cy, cx + (float) (radius * Math.cos(angle)), cy + (float) (radius * Math.sin(angle)), linePaint);
        }
    }

    private void drawData(Canvas canvas, RadarData data, float cx, float cy, float radius, int count, double step, double start) {
        List<Float> values = data.getValues();
        int color = data.getColor();
        // The fill paint is recoloured at the start of every set because it is made opaque further
        // down for the dots.
        dataFillPaint.setColor(Color.argb(DATA_FILL_ALPHA, Color.red(color), Color.green(color), Color.blue(color)));
        dataStrokePaint.setColor(color);
        valueTextPaint.setColor(color);

        float[] xs = new float[count];
        float[] ys = new float[count];
        path.reset();
        path.setFillType(Path.FillType.WINDING);
        for (int i = 0; i < count; i++) {
            // Each vertex sits at radius times ratio times progress along its axis; e.g. value 60
            // of max 80 at radius 200 and progress 0.5 gives 0.75*0.5*200 = 75 px from the centre.
            float ratio = getRatio(values, i) * animProgress;
            double angle = start + step * i;
            xs[i] = cx + (float) (radius * ratio * Math.cos(angle));
            ys[i] = cy + (float) (radius * ratio * Math.sin(angle));
            if (i == 0) {
                path.moveTo(xs[i], ys[i]);
            } else {
                path.lineTo(xs[i], ys[i]);
            }
        }
        path.close();
        canvas.drawPath(path, dataFillPaint);
        canvas.drawPath(path, dataStrokePaint);

        float dot = dp(2);
        dataFillPaint.setColor(color);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(xs[i], ys[i], dot, dataFillPaint);
        }

        List<String> texts = data.getValueText();
        if (data.isValueTextEnable() && texts != null) {
            valueTextPaint.setTextAlign(Paint.Align.CENTER);
            float offset = dp(4);
            for (int i = 0; i < count && i < texts.size(); i++) {
                String text = texts.get(i);
                if (TextUtils.isEmpty(text)) {
                    continue;
                }
                double angle = start + step * i;
                float tx = xs[i] + (float) (offset * Math.cos(angle));
                // The text is moved 4dp outward along the axis and then 4dp up, so it clears the
                // dot it belongs to.
                float ty = ys[i] + (float) (offset * Math.sin(angle)) - offset;
                canvas.drawText(text, tx, ty, valueTextPaint);
            }
        }
    }

    private float getRatio(List<Float> values, int index) {
        // Missing values or maxima, nulls and non-positive maxima all give 0, which puts the point
        // at the centre; other results are clamped to 0..1, so 120 of max 100 is drawn on the
        // outer edge.
        if (index >= values.size() || index >= maxValues.size()) {
            return 0f;
        }
        Float value = values.get(index);
        Float max = maxValues.get(index);
        if (value == null || max == null || max <= 0) {
            return 0f;
        }
        return Math.max(0f, Math.min(1f, value / max));
    }

    private void drawVertexText(Canvas canvas, float cx, float cy, float radius, int count, double step, double start,
                                Paint.FontMetrics fm) {
        for (int i = 0; i < count && i < vertexText.size(); i++) {
            String text = vertexText.get(i);
            if (TextUtils.isEmpty(text)) {
                continue;
            }
            double angle = start + step * i;
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            float x = cx + radius * cos;
            float y = cy + radius * sin;
            // The 0.1 band treats vertices almost straight above or below the centre as middle
            // ones and centres their text; right-hand labels extend outward to the right and
            // left-hand ones to the left.
            if (cos > 0.1f) {
                vertexTextPaint.setTextAlign(Paint.Align.LEFT);
            } else if (cos < -0.1f) {
                vertexTextPaint.setTextAlign(Paint.Align.RIGHT);
            } else {
                vertexTextPaint.setTextAlign(Paint.Align.CENTER);
            }
            float baseline;
            // Upper labels sit with their descent on the point, lower ones hang below it since
            // ascent is negative, and side labels are centred on it.
            if (sin < -0.1f) {
                baseline = y - fm.descent;
            } else if (sin > 0.1f) {
                baseline = y - fm.ascent;
            } else {
                baseline = y - (fm.ascent + fm.descent) / 2;
            }
            canvas.drawText(text, x, baseline, vertexTextPaint);
        }
    }

    private static void addPolygon(Path path, float cx, float cy, float radius, int count, double step, double start) {
        for (int i = 0; i < count; i++) {
            double angle = start + step * i;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
