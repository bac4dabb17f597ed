package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's PieChart (not served): draws the slices of its data as a pie or
 * ring starting at the rotation angle, the hole, the centre text, optional values and entry
 * labels, the legend and the description. Highlighted slices are pushed out by the data set's
 * selection shift. It takes no touch input, so the rotation, tap and drag settings are only kept.
 */
public class PieChart extends View {

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final RectF box = new RectF();

    private PieData data;
    private Highlight[] highlights;
    private CharSequence centerText = "";
    private float centerTextSize = 12f;
    private boolean usePercentValues;
    private boolean drawEntryLabels = true;
    private boolean drawHole = true;
    private boolean drawCenterText = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private float offsetLeft;
    private float offsetTop;
    private float offsetRight;
    private float offsetBottom;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public void highlightValues(Highlight[] highs) {
        highlights = highs;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public void setCenterTextSize(float sizeSp) {
        centerTextSize = sizeSp;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return drawHole;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public float getHoleRadius() {
        return holeRadius;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public float getTransparentCircleRadius() {
        return transparentCircleRadius;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTapEnabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public float getDragDecelerationFrictionCoef() {
        return dragDecelerationFrictionCoef;
    }

    /**
     * Extra space around the pie, in dp.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        offsetLeft = dp(left);
        offsetTop = dp(top);
        offsetRight = dp(right);
        offsetBottom = dp(bottom);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    private boolean isHighlighted(int index) {
        if (highlights == null) return false;
        for (Highlight h : highlights) {
            if ((int) h.getX() == index) return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Room is kept for one legend row only, even when word wrap spreads the legend over
        // several rows. MPAndroidChart sizes its offsets to the legend's full wrapped height.
        float legendHeight = legend.isEnabled() ? sp(legend.getTextSize()) + dp(legend.getYEntrySpace()) : 0f;
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - offsetLeft - offsetRight;
        float height = getHeight() - getPaddingTop() - getPaddingBottom() - offsetTop - offsetBottom - legendHeight;
        float radius = Math.max(0f, Math.min(width, height) / 2f);
        float cx = getPaddingLeft() + offsetLeft + width / 2f;
        float cy = getPaddingTop() + offsetTop + height / 2f;

        // With no data, this stub still draws the hole, the centre text and the description.
        // MPAndroidChart draws only its no-data text ("No chart data available." by default) and
        // returns.
        if (data != null) {
            drawSlices(canvas, data.getDataSet(), cx, cy, radius);
        }
        if (drawHole) {
            slicePaint.setColor(transparentCircleColor);
            slicePaint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, slicePaint);
            slicePaint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, slicePaint);
        }
        if (drawCenterText && centerText.length() > 0) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(sp(centerTextSize));
            int textWidth = (int) Math.max(1f, radius * 2f * Math.max(holeRadius, 50f) / 100f);
            StaticLayout layout = new StaticLayout(centerText, textPaint, textWidth, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            canvas.save();
            canvas.translate(cx - textWidth / 2f, cy - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }
        if (legend.isEnabled() && data != null) {
            drawLegend(canvas, data.getDataSet());
        }
        // The stub's Description starts with empty text, so nothing is drawn here until setText is
        // called. MPAndroidChart's Description starts as "Description Label" and is drawn by
        // default.
        if (description.isEnabled() && description.getText().length() > 0) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(sp(description.getTextSize()));
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom(), textPaint);
            textPaint.setTextAlign(Paint.Align.LEFT);
        }
    }

    private void drawSlices(Canvas canvas, PieDataSet set, float cx, float cy, float radius) {
        List<PieEntry> entries = set.getEntries();
        float total = 0f;
        for (PieEntry entry : entries) total += entry.getValue();
        if (total <= 0f) return;

        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            float sweep = entry.getValue() / total * 360f;
            float mid = (float) Math.toRadians(angle + sweep / 2f);
            float shift = isHighlighted(i) ? dp(set.getSelectionShift()) : 0f;
            float dx = (float) Math.cos(mid) * shift;
            float dy = (float) Math.sin(mid) * shift;
            box.set(cx - radius + dx, cy - radius + dy, cx + radius + dx, cy + radius + dy);
            slicePaint.setColor(set.getColor(i));
            // The slice space is taken off each sweep as an angle in degrees, and only when the
            // sweep is wider than it. MPAndroidChart reads slice space as a gap in dp between
            // slices, capped at 20.
            float space = sweep > set.getSliceSpace() ? set.getSliceSpace() : 0f;
            canvas.drawArc(box, angle + space / 2f, sweep - space, true, slicePaint);

            String text = null;
            if (data.isDrawValuesEnabled()) {
                text = usePercentValues ? String.format("%.1f %%", entry.getValue() / total * 100f) : String.valueOf(entry.getValue());
            }
            if (drawEntryLabels && entry.getLabel() != null) {
                // When both a value and an entry label are shown, the stub joins them on one line
                // with a space. MPAndroidChart draws the value, then the entry label one text line
                // below it.
                text = text == null ? entry.getLabel() : entry.getLabel() + " " + text;
            }
            if (text != null && sweep > 0f) {
                float textRadius = drawHole ? radius * (1f + holeRadius / 100f) / 2f : radius * 0.6f;
                textPaint.setColor(Color.WHITE);
                textPaint.setTextSize(sp(10f));
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, cx + dx + (float) Math.cos(mid) * textRadius, cy + dy + (float) Math.sin(mid) * textRadius, textPaint);
                textPaint.setTextAlign(Paint.Align.LEFT);
            }
            angle += sweep;
        }
    }

    private void drawLegend(Canvas canvas, PieDataSet set) {
        float form = dp(legend.getFormSize());
        float gap = dp(legend.getXEntrySpace());
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(sp(legend.getTextSize()));
        List<PieEntry> entries = set.getEntries();
        float rowWidth = 0f;
        for (PieEntry entry : entries) {
            rowWidth += form + gap / 2f + textPaint.measureText(String.valueOf(entry.getLabel())) + gap;
        }
        float x;
        switch (legend.getHorizontalAlignment()) {
            case CENTER:
                x = (getWidth() - rowWidth) / 2f;
                break;
            case RIGHT:
                x = getWidth() - getPaddingRight() - rowWidth;
                break;
            default:
                x = getPaddingLeft();
        }
        float y;
        switch (legend.getVerticalAlignment()) {
            case TOP:
                y = getPaddingTop() + form;
                break;
            case CENTER:
                y = getHeight() / 2f;
                break;
            default:
                y = getHeight() - getPaddingBottom() - dp(legend.getYEntrySpace());
        }
        float lineStart = x;
        for (int i = 0; i < entries.size(); i++) {
            String label = String.valueOf(entries.get(i).getLabel());
            float itemWidth = form + gap / 2f + textPaint.measureText(label) + gap;
            if (legend.isWordWrapEnabled() && x > lineStart && x + itemWidth > getWidth() - getPaddingRight()) {
                x = lineStart;
                y += Math.max(form, textPaint.getTextSize()) + dp(legend.getYEntrySpace());
            }
            slicePaint.setColor(set.getColor(i));
            canvas.drawRect(x, y - form, x + form, y, slicePaint);
            canvas.drawText(label, x + form + gap / 2f, y, textPaint);
            x += itemWidth;
        }
    }
}
