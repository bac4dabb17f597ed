package discovery;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.BaseColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import com.nornetor.herbalife.R;

import java.util.List;

import app.util.RelativeTime;

/**
 * Class that adapts search suggestions for display in UI
 */
public class SuggestionCursorAdapter extends CursorAdapter {

    /**
     * Null until setSuggestions runs. Filtering does nothing before then.
     */
    private List<SectionKey> suggestions = null;
    private String query = "";
    private Activity activity;

    /**
     * Instantiates new adapter for suggestions
     * @param activity host activity
     * @param mCursorAdapter column names, not used
     * @param outcomes view ids, not used
     */
    public SuggestionCursorAdapter(Activity activity, String[] mCursorAdapter, int[] outcomes) {
        super(activity, null, false);
        this.activity = activity;
    }

    /**
     * Keeps suggestions whose label contains the query, ignoring case, so an empty query keeps
     * every row. _ID holds the index in the full list, not the filtered position.
     */
    private void filterSuggestions() {
        if(suggestions!=null) {
            String[] matrixCol = {BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1, "searchSuggestionDate"};
            MatrixCursor m = new MatrixCursor(matrixCol);
            for (int i = 0; i < suggestions.size(); i++) {

                if (suggestions.get(i).getLabel().toLowerCase().contains(query.toLowerCase())) {
                    m.addRow(new Object[]{i, suggestions.get(i).getLabel(), suggestions.get(i).getTimestamp()});
                }
            }
            // show the filtered rows
            changeCursor(m);
        }
    }


    @Override
    public void bindView(View v, Context context, Cursor cursor) {
        TextView textView = (TextView) v.findViewById(R.id.search_suggestion);
        TextView dateView = (TextView) v.findViewById(R.id.search_suggestion_date);
        String suggestion = cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1));
        String date = cursor.getString(cursor.getColumnIndexOrThrow("searchSuggestionDate"));
        String dateString = RelativeTime.formatTimeAgo(context.getResources(), Long.parseLong(date));
        textView.setText(suggestion);
        dateView.setText(dateString);
    }

    @Override
    public View newView(final Context context, final Cursor cursor, ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View v = inflater.inflate(R.layout.search_suggestion_layout, parent, false);
        return v;
    }

    /**
     * updates query based on search view input
     * @param query search term
     * @param isSubmitted whether user submitted query
     * @param activity host activity
     */
    public void setQuery(String query, boolean isSubmitted, Activity activity) {
        this.query = query;
        filterSuggestions();
    }

    /**
     * updates suggestion tags based on user data
     * @param suggestions list of saved tags for a user
     */
    public void setSuggestions(List<SectionKey> suggestions) {
        this.suggestions = suggestions;
        filterSuggestions();
    }
}
