/*
 * Tints a drawable with one color when the view is selected and another otherwise, by setting a
 * SRC_IN color filter in onStateChange. Each constructor registers a selected entry before a
 * catch-all entry. isStateful always returns true, so the framework keeps delivering state
 * changes.
 */
package tint;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

@SuppressLint("InlinedApi")
public class TintedStateDrawable extends StateListDrawable
{
    private int normalColor;
    private int selectedColor;

    public TintedStateDrawable(Drawable dr, int normalColor, int selectedColor)
    {
        // Mutating keeps the color filter from spreading to other drawables that share the same
        // constant state. One mutated instance serves both states, so only the tint tells them
        // apart.
        Drawable mutated = dr.mutate();
        super.addState(new int[]{android.R.attr.state_selected}, mutated);
        // The empty state set matches any state, and the first matching entry wins, so this entry
        // must come after the selected one.
        super.addState(new int[]{}, mutated);
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
    }

    public TintedStateDrawable(Drawable normal, Drawable pressed, int normalColor, int pressedColor)
    {
        Drawable mutatedNormal = normal.mutate();
        Drawable mutatedPressed = pressed.mutate();
        super.addState(new int[]{android.R.attr.state_selected}, mutatedPressed);
        super.addState(new int[]{}, mutatedNormal);
        this.normalColor = normalColor;
        this.selectedColor = pressedColor;
    }

    @Override
    protected boolean onStateChange(int[] states)
    {
        // Only state_selected counts here; pressed or focused alone get the normal color.
        boolean stateful = false;
        for (int state : states)
        {
            if (state == android.R.attr.state_selected)
            {
                stateful = true;
            }
        }
        if (stateful)
        {
            super.setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
        }
        else
        {
            super.setColorFilter(normalColor, PorterDuff.Mode.SRC_IN);
        }
        return super.onStateChange(states);
    }

    @Override
    public boolean isStateful()
    {
        return true;
    }
}
