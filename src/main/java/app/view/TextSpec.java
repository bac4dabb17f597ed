/*
 * Applies either literal text or a string resource to a TextView; literal text wins whenever it is
 * non-null. applyTextTo always sets some text, and an empty string when neither source is set.
 * bindText also sets visibility and reports whether anything was shown.
 */
package app.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

/**
 * Describes one of two ways to display text data: StringRes or literal text (CharSequence).
 */
public class TextSpec {
    private CharSequence text;
    /**
     * -1 means no string resource.
     */
    private int resId = -1;

    public TextSpec(CharSequence text) {
        this.text = text;
    }

    public TextSpec(@StringRes int resId) {
        this.resId = resId;
    }

    public static void applyText(TextSpec spec, TextView textView) {
        if (spec != null && textView != null) {
            spec.applyTextTo(textView);
        }
    }

    public static boolean bindVisibility(TextSpec spec, TextView textView) {
        // A null spec hides a non-null view and returns false; a null view just returns false.
        if (spec == null || textView == null) {
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
            return false;
        }
        return spec.bindText(textView);
    }

    public int getResId() {
        return resId;
    }

    public void applyTextTo(TextView textView) {
        if (text != null) {
            textView.setText(text);
        } else if (resId != -1) {
            textView.setText(resId);
        } else {
            textView.setText("");
        }
    }

    public boolean bindText(TextView textView) {
        // An empty but non-null text still counts: it is shown, the view becomes VISIBLE and true
        // is returned.
        if (text != null) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
            return true;
        }
        if (resId != -1) {
            textView.setText(resId);
            textView.setVisibility(View.VISIBLE);
            return true;
        }
        textView.setVisibility(View.GONE);
        return false;
    }

    @Override
    public String toString() {
        if (text != null) {
            return text.toString();
        }
        if (resId != -1) {
            // For resId 42 this gives "StringRes:42"; the resource is not looked up, since no
            // Context is available here.
            return "StringRes:" + resId;
        }
        return "";
    }
}
