/*
 * Lays out children left to right and wraps them into rows, with an optional row limit and an
 * option to center a single child. setParentsName fills it with single-line bordered text labels
 * built from a list of strings. onMeasure decides which children fit under the row limit, sets the
 * rest GONE and records them, and onLayout then places the remaining children with the same
 * wrapping rule. The setters only store values: item sizes reach labels on the next
 * setParentsName, and gaps apply on the next measure or layout.
 */
package com.nornetor.newadvantagenx.gui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nornetor.herbalife.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ParentFlowView extends ViewGroup {

    /**
     * Gap added after each child in a row; paddingVertical is the gap between rows.
     */
    private int paddingHorizontal;
    private int paddingVertical;
    private int itemHeight;
    private int itemMaxWidth;
    private int itemMinWidth;
    private int itemLeftRightPadding;
    private int borderColor;
    private int borderWidth;
    private int cornerRadius;
    /**
     * A rowCount of 0 or below means no row limit. The field starts at 1, but when XML attributes
     * are present the read default is 0.
     */
    private int rowCount = 1, textColor, textSize;
    private boolean singleChildCentered;
    /**
     * Children this view made GONE because of the row limit; onMeasure still measures these so
     * they can come back, while children GONE for other reasons are skipped.
     */
    private final Set<View> hiddenByRowLimit = new HashSet<>();

    public ParentFlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    public ParentFlowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        if (attrs != null) {
            readAttributes(attrs);
        }
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public void setItemLeftRightPadding(int itemLeftRightPadding) {
        this.itemLeftRightPadding = itemLeftRightPadding;
    }

    public void setItemMaxWidth(int itemMaxWidth) {
        this.itemMaxWidth = itemMaxWidth;
    }

    public void setItemMinWidth(int itemMinWidth) {
        this.itemMinWidth = itemMinWidth;
    }

    /**
     * No fill colour is set, so only the rounded outline in the given stroke width and colour is
     * drawn.
     */
    public static Drawable createBackground(int borderColor, int borderSize, int radius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setStroke(borderSize, borderColor);
        return gradientDrawable;
    }

    /**
     * Label text stays on one line and ends in an ellipsis past maxWidth. Ids start at 100, so the
     * third label gets 102. Text size is taken as pixels.
     */
    private View createParentLabel(String parent, int height, int maxWidth, int minWidth, int leftRightPadding, int order) {
        TextView textView = new TextView(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        textView.setLayoutParams(params);
        textView.setText(parent);
        textView.setMaxLines(1);
        textView.setTextColor(textColor);
        textView.setId(order + 100);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setMaxWidth(maxWidth);
        textView.setMinWidth(minWidth);
        textView.setGravity(Gravity.CENTER);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setPadding(leftRightPadding, 0, leftRightPadding, 0);
        textView.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        textView.setBackground(createBackground(borderColor, borderWidth, cornerRadius));
        return textView;
    }

    private void readAttributes(AttributeSet attrs) {
        // Values are read by index, each with its default; textSize falls back to 12 px. recycle
        // runs in finally even if a read throws.
        final TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.ParentFlowView, 0, 0);
        try {
            paddingHorizontal = a.getDimensionPixelSize(1, 0);
            paddingVertical = a.getDimensionPixelSize(12, 0);
            itemHeight = a.getDimensionPixelSize(5, 0);
            itemMaxWidth = a.getDimensionPixelSize(6, 0);
            itemMinWidth = a.getDimensionPixelSize(7, 0);
            itemLeftRightPadding = a.getDimensionPixelSize(8, 0);
            borderColor = a.getColor(2, Color.BLACK);
            borderWidth = a.getDimensionPixelSize(3, 0);
            cornerRadius = a.getDimensionPixelSize(4, 0);
            rowCount = a.getInt(11, 0);
            textColor = a.getColor(9, Color.BLACK);
            textSize = a.getDimensionPixelSize(10, 12);
            singleChildCentered = a.getBoolean(0, false);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        final int width = r - l;
        int maxChildHeight = 0;

        // A single child is centered on the full width, ignoring left and right padding: width 300
        // and a child 100 wide give a left edge of 100.
        if(getChildCount() == 1 && singleChildCentered){
            View childView = getChildAt(0);
            int childWide = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();
            int leftMargin = (width/2) - (childWide/2);
            childView.layout(leftMargin, paddingTop, leftMargin + childWide, paddingTop + childHeight);
        }else {
            for (int i = 0; i < getChildCount(); i++) {
                View childView = getChildAt(i);
                // This also skips children the row limit hid during measure.
                if (childView.getVisibility() == View.GONE) {
                    continue;
                }
                int childWith = childView.getMeasuredWidth();
                int childHeight = childView.getMeasuredHeight();

                maxChildHeight = Math.max(childHeight, maxChildHeight);

                // Wrap example: width 300, no padding, gap 10, children 120 wide. The first goes
                // at 0 and the second at 130; the third would end at 380, so it starts a new row
                // at 0, below the tallest child plus paddingVertical.
                if (paddingLeft + childWith + getPaddingRight() > width) {
                    paddingLeft = getPaddingLeft();
                    paddingTop += maxChildHeight + paddingVertical;
                    maxChildHeight = childHeight;
                }

                childView.layout(paddingLeft, paddingTop, paddingLeft + childWith, paddingTop + childHeight);
                paddingLeft += childWith + paddingHorizontal;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingTop = getPaddingTop();
        int paddingLeft = getPaddingLeft();

        int maxChildHeight = 0;

        // Asks for itemMinWidth plus padding; resolveSize returns the spec size under EXACTLY and
        // the smaller of the two under AT_MOST, and the wrapping below uses this width.
        int groupWidth = resolveSize(itemMinWidth + getPaddingLeft() + getPaddingRight(),widthMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {

            View childView = getChildAt(i);

            if (childView.getVisibility() == View.GONE && !hiddenByRowLimit.contains(childView)) {
                continue;
            }

            // Children are measured against this view's own specs, with no padding taken off.
            childView.measure(
                    getChildMeasureSpec(widthMeasureSpec, 0, childView.getLayoutParams().width),
                    getChildMeasureSpec(heightMeasureSpec, 0, childView.getLayoutParams().height));
            int childWith = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();

            maxChildHeight = Math.max(childHeight, maxChildHeight);

            boolean childShouldWrap = paddingLeft + childWith + getPaddingRight() > groupWidth;

            // Children that would start a row past the row limit are hidden
            if (childShouldWrap) {
                // The row limit uses the fixed itemHeight, not measured heights. Example: rowCount
                // 2, itemHeight 40, paddingVertical 8 and top padding 0 hide any child that wraps
                // once paddingTop reaches 48. Hidden children are GONE, so layout skips them;
                // later measures check them again.
                if (rowCount > 0 && (paddingTop >= (rowCount - 1) * (itemHeight + paddingVertical) + getPaddingTop())) {
                    childView.setVisibility(GONE);
                    hiddenByRowLimit.add(childView);
                    continue;
                }
                paddingLeft = getPaddingLeft();
                paddingTop += maxChildHeight + paddingVertical;
                maxChildHeight = childHeight;
            }

            // A child hidden on an earlier pass that now fits is shown again.
            if (hiddenByRowLimit.remove(childView)) {
                childView.setVisibility(VISIBLE);
            }
            paddingLeft += childWith + paddingHorizontal;
        }
        // Top of the last row plus its tallest child plus bottom padding; with no children this is
        // just the top and bottom padding.
        int groupHeight = paddingTop + maxChildHeight + getPaddingBottom();

        groupHeight = resolveSize(groupHeight, heightMeasureSpec);
        setMeasuredDimension(groupWidth, groupHeight);
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    /**
     * Replaces every child; a null list leaves the view empty. Labels use the item height, widths
     * and padding set at the moment of the call.
     */
    public void setParentsName(List<String> textList) {
        removeAllViews();
        int order = 0;
        if (textList != null) {
            for (String parent : textList) {
                addView(createParentLabel(parent, itemHeight, itemMaxWidth, itemMinWidth, itemLeftRightPadding, order));
                order++;
            }
        }
    }

    public void setPaddingVertical(int paddingVertical) {
        this.paddingVertical = paddingVertical;
    }

    public void setPaddingHorizontal(int paddingHorizontal) {
        this.paddingHorizontal = paddingHorizontal;
    }
}
