/*
 * Holder for a title tile. Its constructor looks up every tile view once by id; many of them may
 * be absent from a given layout. It wires the download, description, delete and lock views, when
 * present, to listener callbacks. Each callback receives the tag id array from buildTagIds.
 * actionListener is also handed to the base class, so clicks on the disabled overlay and on the
 * tile reach it as a TileClickListener. TileViewUtils binders read the public view fields and
 * null-check only some of them.
 */
package app.tiles;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calrifen.beans.Title;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.gui.TitleProgressIndicator;

import app.listeners.DownloadListener2;
import app.listeners.InfoListener;

public class TitleTileViewHolder extends TileViewHolder {

    /**
     * This field is not assigned in this class.
     */
    public Title title;

    public View lockView;

    public ImageView tileImage;

    public TitleProgressIndicator progressIndicator;

    public TextView categoryView;

    public TextView recentTimeView;

    public TextView contentSizeView;

    public TextView dueDateView;

    public ImageView dueDateImage;

    public TextView scoreView;

    public View tileBackground;

    public View infoContainer;

    public View favouriteButton;

    public ImageView descriptionButton;

    public ImageView deleteButton;

    public ImageView downloadButton;

    public ProgressBar downloadProgress;

    public ImageView typeIcon;

    public ImageView mandatoryEarmark;

    private final DownloadListener2 actionListener;
    private final InfoListener menuListener;

    public TitleTileViewHolder(View itemView, final DownloadListener2 actionListener, InfoListener menuListener) {
        // Passing actionListener to the base class requires DownloadListener2 to be a
        // TileClickListener. The base class wires its tile and disabled-view clicks before
        // bindViews runs.
        super(itemView, actionListener);
        // bindViews runs before the listener fields are assigned. This works because the method
        // references read those fields only when a click happens, after construction.
        bindViews();

        this.actionListener = actionListener;
        this.menuListener = menuListener;
    }

    private void bindViews() {
        lockView = findViewById(R.id.tile_lock);
        tileImage = (ImageView) findViewById(R.id.tileImage);
        categoryView = (TextView) findViewById(R.id.tile_category);
        recentTimeView = (TextView) findViewById(R.id.recent_time_spent);
        progressIndicator = (TitleProgressIndicator) findViewById(R.id.tile_progress_indicator);
        descriptionButton = (ImageView) findViewById(R.id.tile_description_button);
        contentSizeView = (TextView) findViewById(R.id.tile_content_descriptor_size);
        dueDateView = (TextView) findViewById(R.id.title_due_date);
        dueDateImage = (ImageView) findViewById(R.id.tile_due_date_img);
        scoreView = (TextView) findViewById(R.id.title_score);
        tileBackground = findViewById(R.id.tile_bg_view);
        infoContainer = findViewById(R.id.tile_info_container);
        favouriteButton = findViewById(R.id.tile_mark_favourite_button);
        typeIcon = (ImageView) findViewById(R.id.ic_tile_type_title);
        downloadButton = (ImageView) findViewById(R.id.tile_download_button);
        deleteButton = (ImageView) findViewById(R.id.tile_delete_button);
        mandatoryEarmark = (ImageView) findViewById(R.id.tile_mandatory_ear_mark);
        downloadProgress = (ProgressBar) findViewById(R.id.tile_download_progress);

        setClickListenerById(R.id.tile_download_button, this::onDownloadClick);
        setClickListenerById(R.id.tile_description_button, this::onDescriptionClick);
        setClickListenerById(R.id.tile_delete_button, this::onDeleteClick);
        setClickListenerById(R.id.tile_lock, this::onLockClick);
    }

    /**
     * Despite the parameter name, any id is accepted. A view missing from the layout is skipped,
     * so tiles without some buttons still bind.
     */
    private void setClickListenerById(int lockId, View.OnClickListener clickListener) {
        View view = findViewById(lockId);
        if(view != null) {
            view.setOnClickListener(clickListener);
        }
    }

    private void onDownloadClick(View view){
        actionListener.onItemDownloadAction(buildTagIds());
    }

    private void onDescriptionClick(View view){
        // The description button reports through menuListener, not actionListener.
        menuListener.onItemSaved(buildTagIds());
    }

    private void onDeleteClick(View view){
        actionListener.onItemRemove(buildTagIds());
    }

    private void onLockClick(View view){
        // Like the other button handlers, this sends the tag ids with the current adapter position
        // in the last slot.
        actionListener.onLockedItemClick(buildTagIds());
    }
}
