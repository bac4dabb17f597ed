/*
 * Holds a tile row that shows three cards, each with its own image. The parent constructor
 * receives the view and the click listener. The three cards and three images are then looked up by
 * id once, and the public fields keep them so binding code can fill each card.
 */
package app.tile;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.nornetor.herbalife.R;

import app.tiles.TileViewHolder;

import app.listeners.TileClickListener;

public class TripleCardHolder extends TileViewHolder {
    public CardView cardFirst;
    public CardView cardSecond;
    public CardView cardThird;
    public ImageView imageFirst;
    public ImageView imageSecond;
    public ImageView imageThird;

    public TripleCardHolder(View view, TileClickListener tileClickListener) {
        super(view, tileClickListener);
        cardFirst = (CardView) findViewById(R.id.tag_firstCV);
        cardSecond = (CardView) findViewById(R.id.tag_secondCV);
        cardThird = (CardView) findViewById(R.id.tag_thirdCV);
        imageFirst = (ImageView) findViewById(R.id.tileImageFirst);
        imageSecond = (ImageView) findViewById(R.id.tileImageSecond);
        imageThird = (ImageView) findViewById(R.id.tileImageThird);
    }
}
