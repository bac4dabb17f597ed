/*
 * Builds a pressable background from a ShapeSpec: the loaded shape is used for every state except
 * pressed, and a second copy of it is used while pressed.
 */
package app.drawable;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;

import app.view.ColorSelector;
import drawableloading.DrawableLoader;
import shapes.ShapeSpec;

public class StateDrawableFactory {
	private ShapeSpec shapeSpec;

	public StateDrawableFactory(final ShapeSpec shapeSpec) {
		this.shapeSpec = shapeSpec;
	}

	public StateListDrawable createStateDrawable(final Context context) {
		final StateListDrawable stateList = new StateListDrawable();
		final GradientDrawable defaultShape = (GradientDrawable) DrawableLoader.load(context, shapeSpec.getShapeResId());
		// Copying through the constant state and calling mutate() gives the pressed shape its own
		// state, so its color and radius can be set without changing defaultShape.
		final GradientDrawable pressedShape = (GradientDrawable) defaultShape.getConstantState().newDrawable().mutate();
		ColorSelector.applyBackground(shapeSpec.getNormalColor(), context, defaultShape);
		// With no pressed color, both shapes get the normal color, so pressing shows no color
		// change.
		if (shapeSpec.getPressedColor() == null) {
			ColorSelector.applyBackground(shapeSpec.getNormalColor(), context, pressedShape);
		} else {
			ColorSelector.applyBackground(shapeSpec.getPressedColor(), context, pressedShape);
		}
		if (shapeSpec.getCornerRadius() != null) {
			defaultShape.setCornerRadius(shapeSpec.getCornerRadius().toPixels(context));
			pressedShape.setCornerRadius(shapeSpec.getCornerRadius().toPixels(context));
		}
		// A StateListDrawable uses the first entry that matches. WILD_CARD matches every state, so
		// it must be added last or the pressed entry could never be chosen.
		stateList.addState(new int[]{android.R.attr.state_pressed}, pressedShape);
		stateList.addState(StateSet.WILD_CARD, defaultShape);
		return stateList;
	}
}
