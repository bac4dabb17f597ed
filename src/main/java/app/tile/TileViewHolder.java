/*
 * Caches the sub-views of a tile row, found once by id when the holder is built, so binding code
 * can reach them without repeated lookups. Static helpers also build the breadcrumb text that
 * summarises tag and title counts. setCounts and setCountsWithSuffix both delegate to applyCounts
 * with offline mode off.
 */
package app.tile;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.gui.TitleProgressIndicator;

public class TileViewHolder extends RecyclerView.ViewHolder {

    public final ImageView tileImage;

    public final ImageView typeIcon;

    public final View arrowContainer;

    public final TextView title;

    public final TextView descriptorSize;

    public final View backgroundView;

    public final ImageView downloadButton;

    public final ImageView deleteButton;

    public final ProgressBar downloadProgress;

    public final TitleProgressIndicator progressIndicator;

    public final View lockView;

    public final TextView dueDate;

    public final ImageView dueDateIcon;

    public final TextView score;

    /**
     * Unlike the other view fields, this one is not final, so it can be reassigned after
     * construction.
     */
    public ImageView mandatoryMark;

    public TileViewHolder(View view,
                          boolean showLockView) {

        super(view);

        tileImage = (ImageView) view.findViewById(R.id.tileImage);
        view.findViewById(R.id.tile_info_container);
        view.findViewById(R.id.tile_mark_favourite_button);
        typeIcon = (ImageView) view.findViewById(R.id.ic_tile_type_title);
        arrowContainer = view.findViewById(R.id.arrow_container);
        title = (TextView) view.findViewById(R.id.tile_title);
        descriptorSize = (TextView) view.findViewById(R.id.tile_content_descriptor_size);
        backgroundView = view.findViewById(R.id.tile_bg_view);
        downloadButton = (ImageView) view.findViewById(R.id.tile_download_button);
        deleteButton = (ImageView) view.findViewById(R.id.tile_delete_button);
        downloadProgress = (ProgressBar) view.findViewById(R.id.tile_download_progress);
        mandatoryMark = (ImageView) view.findViewById(R.id.tile_mandatory_ear_mark);
        progressIndicator = (TitleProgressIndicator) view.findViewById(R.id.tile_progress_indicator);
        lockView = view.findViewById(R.id.tile_lock);
        dueDate = (TextView) view.findViewById(R.id.title_due_date);
        dueDateIcon = (ImageView) view.findViewById(R.id.tile_due_date_img);
        score = (TextView) view.findViewById(R.id.title_score);
    }

    /**
     * Builds the tags part, then the joiner, then the titles part, each only for a positive count,
     * and uses the singular string when a count is 1. For example, 1 tag and 3 titles give "1
     * <tag> & 3 <titles>", and an appendix is added after one space.
     */
    public static void applyCounts(@NonNull TextView breadcrumb,
                                   final int titlesCount,
                                   final int tagsCount,
                                   final boolean isOfflineMode,
                                   @Nullable String appendix) {

        final Resources resources = breadcrumb.getResources();
        String text = "";

        if (tagsCount > 0) {
            text += tagsCount + " " + resources.getString(tagsCount == 1 ? R.string.breadcrumbs_tag : R.string.breadcrumbs_tags);
        }
        // The joiner appears only when both parts are present, so a single count never gets a
        // stray "&".
        if (tagsCount > 0 && titlesCount > 0) {
            text += " & ";
        }
        if (titlesCount > 0) {
            text += titlesCount + " " + resources.getString(titlesCount == 1 ? R.string.breadcrumbs_title : R.string.breadcrumbs_titles);
        }
        // Both counts at zero replace the text entirely. Offline mode shows the no-titles message;
        // otherwise the text is "0 " followed by the plural titles string. Both sides of & are
        // evaluated, which gives the same result as && here.
        if ((titlesCount == 0) & (tagsCount == 0)) {
            text = isOfflineMode ? resources.getString(R.string.offline_no_titles) : titlesCount + " " + resources.getString(R.string.breadcrumbs_titles);
        }

        // Text can be empty only when the counts are not positive and not both zero, for example
        // -1 tags and 0 titles. In that case the breadcrumb is hidden instead of showing blank
        // text.
        if (TextUtils.isEmpty(text)) {
            breadcrumb.setVisibility(View.GONE);
        } else {
            breadcrumb.setVisibility(View.VISIBLE);
            breadcrumb.setText(text + (appendix != null ? " " + appendix : ""));
        }
    }

    /**
     * Online-mode wrapper with no appendix; zero counts therefore produce "0 <titles>" rather than
     * the offline message.
     */
    public static void setCounts(@NonNull TextView breadcrumb,
                                 final int titlesCount,
                                 final int tagsCount) {
        applyCounts(breadcrumb, titlesCount, tagsCount, false, null);
    }

    /**
     * Same as setCounts, but the suffix is appended after a space whenever the breadcrumb is
     * visible.
     */
    public static void setCountsWithSuffix(@NonNull TextView breadcrumb,
                                           final int titlesCount,
                                           final int tagsCount,
                                           final String suffix) {
        applyCounts(breadcrumb, titlesCount, tagsCount, false, suffix);
    }
}
