/*
 * An image view that shows a status icon chosen from a progress string, optionally multiplied by a
 * colour resource. setStatus lowercases the string and maps both spellings of in progress and not
 * attempted, plus completed, passed and failed, to icons; setProgress does the same with no tint.
 */
package com.nornetor.newadvantagenx.gui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.nornetor.herbalife.R;

public class TitleProgressIndicator extends AppCompatImageView {

    private Resources resources;

    public TitleProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources(context);
    }

    public TitleProgressIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initResources(Context context) {
        this.resources = context.getResources();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @SuppressLint("ResourceType")
    public void setStatus(String progress, int colorFilterRes) {
        // A positive resource id tints the icon with MULTIPLY; 0 or below clears a tint left from
        // an earlier call.
        if(colorFilterRes > 0) {
            setColorFilter(ContextCompat.getColor(getContext(), colorFilterRes), PorterDuff.Mode.MULTIPLY);
        } else {
            clearColorFilter();
        }
        // Null or empty text shows the default icon.
        if (TextUtils.isEmpty(progress)) {
            setImageResource(R.drawable.ic_default);
        } else {
            String status = progress.toLowerCase();
            // Matching ignores case, so "Passed" shows the finished icon. A value not listed, such
            // as "unknown", leaves the current image in place.
            switch (status) {
                case "inprogress":
                case "in progress": {
                    setImageResource(R.drawable.ic_progress);
                    break;
                }
                case "completed":
                case "passed": {
                    setImageResource(R.drawable.ic_finished);
                    break;
                }
                case "failed": {
                    setImageResource(R.drawable.ic_failed);
                    break;
                }
                case "not attempted":
                case "notattempted": {
                    setImageResource(R.drawable.ic_default);
                    break;
                }
            }
        }
    }

    public void setProgress(String progress) {
        setStatus(progress, 0);
    }
}
