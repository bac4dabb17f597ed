/*
 * Shows a list in a spinner-style dropdown where entry 0 acts as a hint. The open dropdown draws
 * entry 0 in a colour resource and every other entry in black. The closed view shows empty text
 * when entry 0 is selected. Items are read from the list passed to the constructor.
 */
package app.registration;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nornetor.herbalife.R;

import java.util.List;

// Extend the ArrayAdapter class to implement a custom hint
public class HintArrayAdapter extends ArrayAdapter<String> {

    private List<String> items;

    public HintArrayAdapter(final Context ctx, int txtViewResourceId, List<String> objects) {
        super(ctx, txtViewResourceId, objects);
        this.items = objects;
    }

    @Override
    public View getDropDownView(final int position, final View cnvtView, final ViewGroup prnt) {
        TextView v = (TextView) super.getDropDownView(position, cnvtView, prnt);
        // Only the hint row gets the resource colour; the convert view is recoloured on every
        // call, so reused rows do not keep the hint colour.
        v.setTextColor(position == 0 ? ContextCompat.getColor(getContext(), R.color.registration_link_act_tc_text_color) : Color.BLACK);
        v.setText(items.get(position));
        return v;
    }

    @Override
    public View getView(int pos, View cnvtView, ViewGroup prnt) {
        TextView v = (TextView) super.getView(pos, cnvtView, prnt);
        v.setTextColor(Color.BLACK);
        v.setText(pos == 0 ? "" : items.get(pos));
        return v;
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(final int pos) {
        // Ids equal positions, so they are stable only while the list order does not change.
        return pos;
    }
}
