/*
 * Gives each item the same offsets on every call, either one spacing from the item margin
 * dimension on all four sides or four separate pixel values from the second constructor.
 */
package discovery2;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nornetor.herbalife.R;

/**
 * Provides decorations to display offsets between tiles.
 */
public class ItemMarginDecoration extends RecyclerView.ItemDecoration {
  private int spacing = 0;

  private int left; // In pixels
  private int top;
  private int right;
  private int bottom;

  public ItemMarginDecoration(Context context) {
    spacing = context.getResources().getDimensionPixelSize(R.dimen.item_margin);
  }

  public ItemMarginDecoration(int left, int top, int right, int bottom) {
    this.bottom = bottom;
    this.left = left;
    this.right = right;
    this.top = top;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    // A zero spacing selects the four fields; if the dimension resolves to 0, those fields are
    // also 0 and items get no offset.
    outRect.set(
        spacing == 0 ? left : spacing,
        spacing == 0 ? top : spacing,
        spacing == 0 ? right : spacing,
        spacing == 0 ? bottom : spacing
    );
  }
}
