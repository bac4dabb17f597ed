/*
 * Contract for result adapters: accept results grouped by tag, then report row count and each
 * row's type.
 */
package discovery;

import com.calrifen.beans.TagItem;
import com.calrifen.beans.TileElement;

import java.util.List;
import java.util.Map;

public interface TagResultsContract {
    void updateResults(Map<TagItem, List<TileElement>> items);
    int getItemViewType(int position);
    int getItemCount();
}
