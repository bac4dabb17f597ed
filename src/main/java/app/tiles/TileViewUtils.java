/*
 * Static helpers that fill title tiles and tag tiles from their beans. They set text, visibility
 * of the due date, mandatory earmark and score, the tinted content-type icon, the action buttons
 * and the download state. Remote images wait for the first pre-draw so that the measured width and
 * height can go into the image URL. Glide then loads the image with an Authorization header and a
 * colour placeholder, and sets an overlay background once the image is ready. bindTile groups the
 * text and icon binders; bindActions and bindDownloadState are called separately.
 */
package app.tiles;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import config.ConfigSource;
import app.util.DeviceUtils;
import app.downloads.DownloadStatusViews;

import com.calrifen.beans.ContentResource;
import com.calrifen.beans.TagItem;
import com.calrifen.beans.Title;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TileViewUtils {

    /**
     * Shared by all due-date labels. The pattern gives the day without a leading zero, the full
     * month name and a four-digit year, in the default locale.
     */
    static final SimpleDateFormat dateFormat = new SimpleDateFormat("d MMMM yyyy");

    /**
     * Both null and an empty list give "". Names are joined with a comma and no space, so A and B
     * become "A,B".
     */
    public static String joinTagNames(List<TagItem> tags) {
        if (tags == null) {
            return "";
        }

        List<String> tagStrings = new ArrayList<String>();
        for (TagItem tag: tags) {
            tagStrings.add(tag.getName());
        }

        return TextUtils.join(",", tagStrings);
    }

    /**
     * A null or unrecognised content type keeps the pdf icon. "scorm" and "tincan" share the
     * article icon. colourId is a colour resource id, resolved to a colour int here.
     */
    public static Drawable getContentTypeDrawable(Context context, String contentType, int colourId) {
        @ColorInt int tint = ContextCompat.getColor(context, colourId);
        Drawable image = ContextCompat.getDrawable(context, R.drawable.ic_pdf_type);
        if (contentType != null) {
            switch (contentType) {
                case "pdf":
                    image = ContextCompat.getDrawable(context, R.drawable.ic_pdf_type);
                    break;
                case "epub":
                    image = ContextCompat.getDrawable(context, R.drawable.ic_epub_type);
                    break;
                case "video":
                    image = ContextCompat.getDrawable(context, R.drawable.ic_video_type);
                    break;
                case "audio":
                    image = ContextCompat.getDrawable(context, R.drawable.ic_audio_type);
                    break;
                case "scorm":
                case "tincan":
                    image = ContextCompat.getDrawable(context, R.drawable.ic_article_type);
            }
        }

        // DrawableCompat.wrap lets setTint take effect on older platforms as well as newer ones.
        image = DrawableCompat.wrap(image);
        DrawableCompat.setTint(image, tint);

        return image;
    }

    /**
     * Mode 0 uses the cancelable download view, modes 1 to 3 the offline view. Any other mode binds nothing, even
     * though state and eta are still computed.
     */
    public static void bindDownloadState(TitleTileViewHolder holder, Title title, int actionMode) {
        ConfigSource loadingItemsKeeper = EvteLixApplication.getInstance(holder.itemView.getContext()).getLoadingItemsKeeper();
        String id = title.getContent().getContentID();
        int progress = title.getContent().getProgress();
        // The status is looked up by content id and the bean's downloaded flag. The same value
        // then drives both the eta text and the view updates.
        int investigateAnotherConstant = loadingItemsKeeper.getDownloadStatus(id, title.getContent().isDownloaded());
        String eta = DownloadStatusViews.statusText(holder.itemView.getContext(), loadingItemsKeeper, id, title.getContent().getDownloadedFileSize(), investigateAnotherConstant);

        switch (actionMode) {
            case 0:
                bindCancelableDownloadState(holder, investigateAnotherConstant, progress, eta);
                break;
            case 1:
            case 2:
            case 3:
                bindDownloadedState(holder, investigateAnotherConstant, progress, eta);
                break;
        }
    }

    public static void bindDueDate(ImageView dueDateImg, TextView dueDateView, Title title) {
        if (dueDateImg != null) {
            // A due date of zero or less hides both the icon and the label.
            dueDateImg.setVisibility(title.getDueDate() > 0 ? View.VISIBLE : View.GONE);
        }
        if (dueDateView != null) {
            dueDateView.setVisibility(title.getDueDate() > 0 ? View.VISIBLE : View.GONE);
            String dueDateString = "";
            if (title.getDueDate() > 0) {
                // The due date is taken as seconds and scaled by 1000 to the milliseconds Date
                // expects.
                Date dueDate = new Date(title.getDueDate() * 1000);
                String dueDate_label = dueDateView.getResources().getString(R.string.details_due_date_label);
                dueDateString = dueDate_label + " " + dateFormat.format(dueDate);
            }
            // The text is also set when there is no due date, so a recycled view drops its old
            // label.
            dueDateView.setText(dueDateString);
        }
    }

    public static void bindMandatory(ImageView mandatoryEarmark, Title title) {
        if (mandatoryEarmark != null) {
            // Calling equals on the literal keeps a null assignment level safe. The match is exact
            // and case-sensitive.
            if ("Mandatory".equals(title.getAssignmentLevel())) {
                mandatoryEarmark.setVisibility(View.VISIBLE);
            } else {
                mandatoryEarmark.setVisibility(View.GONE);
            }
        }
    }

    public static void bindScore(TextView scoreView, Title title, boolean hasScore) {
        if (scoreView != null) {
            boolean showScore = title.getScore() > 0 && hasScore;
            scoreView.setVisibility(showScore ? View.VISIBLE : View.GONE);
            // The text is set whenever the score is positive, even when hasScore hides the view. A
            // score of zero or less clears the text.
            scoreView.setText(title.getScore() > 0 ?
                    scoreView.getResources().getString(R.string.score_label, title.getScore()) :
                    "");
        }
    }

    public static void hideActionButtons(TitleTileViewHolder holder) {
        // Both buttons must exist in the layout, because neither is null-checked.
        holder.downloadButton.setVisibility(View.GONE);
        holder.deleteButton.setVisibility(View.GONE);
    }

    public static void bindTile(TitleTileViewHolder holder, Title title, int contentTypeColor, boolean hasScore) {
        setTileTitle(holder, title.getTitle());

        bindMandatory(holder.mandatoryEarmark, title);

        bindDueDate(holder.dueDateImage, holder.dueDateView, title);

        bindScore(holder.scoreView, title, hasScore);

        Context context = holder.itemView.getContext();

        String contentType = title.getContent().getContentType();
        // typeIcon is dereferenced without a check, so any layout bound here needs that view.
        holder.typeIcon.setImageDrawable(getContentTypeDrawable(context, contentType, contentTypeColor));
    }

    public static void bindTileFull(TitleTileViewHolder holder, Title title, int contentTypeColor) {
        bindTile(holder, title, contentTypeColor, true);
    }

    public static void bindActions(TitleTileViewHolder holder, Title title, boolean hasTitleAccess, int actionMode) {
        ContentResource currentContent = title.getContent().getCurrentResource();

        // With access, the flag is false and the disabled overlay is shown. Without access, the
        // flag is true and the overlay is hidden when there is no current resource or it can be
        // downloaded or streamed. It is false, and the overlay shown, when the resource can do
        // neither.
        boolean contentIsMissing =
                !hasTitleAccess && (
                        currentContent == null ||
                                currentContent.canDownload() ||
                                currentContent.canStream());
        if (contentIsMissing) {
            holder.hideDisabledView();
        } else {
            holder.showDisabledView();
        }

        // The buttons are hidden when a resource exists but cannot be downloaded, or when access
        // is granted. Otherwise their visibility is left as earlier binding set it.
        if ((currentContent != null && !currentContent.canDownload()) || hasTitleAccess) {
            hideActionButtons(holder);
        }

        // The description button is made visible on every call.
        setDescriptionButtonVisible(holder, true);
    }

    private static boolean loadTileImage(int tileHeight, int tileWidth, ImageView imageView, final String imageSetId, final int placeholderColour, final View overlay, final String authTokenValue) {
        Context context = imageView.getContext();

        // Do not attempt to load the image with no dimension
        if (tileHeight == 0 || tileWidth == 0) {
            // Returning true lets the pending draw go ahead; this value becomes the pre-draw
            // listener's result.
            return true;
        }

        // Load with dimensions
        ColorDrawable placeholder = new ColorDrawable(placeholderColour);
        String imageURL = buildImageUrl(context, imageSetId, tileWidth, tileHeight);
        GlideUrl glideUrl = new GlideUrl(imageURL,
                new LazyHeaders.Builder()
                .addHeader("Authorization", authTokenValue)
                .build()
        );

        // Glide ties the request to the context's lifecycle. Loading into a view also cancels any
        // earlier request on that view, which matters when tiles are recycled.
        Glide.with(context)
                .load(glideUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        //  Nothing here for now
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The overlay background is applied only after a successful load, and only
                        // while overlays are enabled. Returning false lets Glide set the image
                        // with the cross-fade.
                        if(!DeviceUtils.isOverlayDisabled()) {
                            setPlaceholderBackground(overlay, imageView, R.drawable.bg_overlay_tile_image);
                        }

                        return false;
                    }
                })
                .centerCrop()
                .error(placeholder)
                .placeholder(placeholder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);

        return true;
    }

 

    public static void loadImageWhenMeasured(final Context context, final ImageView imageView, final String imageSetId, final int placeholderColour, final View overlay, final String authTokenValue) {
        imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first so the load starts only once, on the first
                // draw after layout, when measured sizes are known.
                imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                // A zero measured height or width skips the load but still returns true, so
                // drawing continues.
                return loadTileImageChecked(imageView.getMeasuredHeight(), imageView.getMeasuredWidth(), imageView, imageSetId, placeholderColour, overlay, authTokenValue);
            }
        });
    }

    public static void bindTitleImage(View tileBackground, ImageView tileImage, Title title, String authToken) {
        Context context = tileBackground.getContext();

        boolean hasRemoteImage = title.isImageAvailable();
        boolean hasDrawableId = title.getImageDrawableResource() > 0;

        // With no image source, the title colour fills the background, and setImageResource(0)
        // clears a recycled image.
        if (!hasRemoteImage && !hasDrawableId) {
            tileBackground.setBackgroundColor(title.getTitleColour());
            tileImage.setImageResource(0);
        } else {
            // When both sources exist, the local drawable shows first. At the next pre-draw, the
            // Glide request replaces it with the colour placeholder and then the loaded image.
            if (hasDrawableId) {
                tileImage.setImageResource(title.getImageDrawableResource());
                tileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            if (hasRemoteImage) {
                loadImageWhenMeasured(context, tileImage, title.getImageSetId(), title.getTitleColour(), tileBackground, authToken);
            }
        }
    }

    public static void setPlaceholderBackground(View overlay, ImageView tileImage, int backgroundId) {
        // tileImage only supplies the context used to resolve the drawable.
        overlay.setBackground(ContextCompat.getDrawable(tileImage.getContext(), backgroundId));
    }

    public static void bindTagImages(View tileBackground, ImageView tileImage, TagItem tag, String authToken, ArrayList<View> overlays, ArrayList<ImageView> divImages) {
        Context context = tileBackground.getContext();

        boolean hasRemoteImage = tag.isImageAvailable();

        // Without a remote image, the tag colour fills the background and every overlay, and all
        // images are cleared.
        if (!hasRemoteImage) {
            tileBackground.setBackgroundColor(tag.getTagColour());
            if (overlays != null) {
                for (View overlay : overlays)
                    overlay.setBackgroundColor(tag.getTagColour());
            }
            tileImage.setImageResource(0);
            if (divImages != null) {
                for (ImageView divTile : divImages)
                    divTile.setImageResource(0);
            }
        } else {
            boolean useOverlay = hasRemoteImage;
            if (useOverlay) {
                // Div images are paired with overlays by index, so the two lists must have equal
                // size. Mismatched or null lists skip the div images, but the main image still
                // loads.
                if (divImages != null && overlays != null && divImages.size() == overlays.size()) {
                    tileImage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            tileImage.getViewTreeObserver().removeOnPreDrawListener(this);
                            // Every div image uses the main tile image's measured size, not its
                            // own.
                            int height = tileImage.getMeasuredHeight();
                            int width = tileImage.getMeasuredWidth();

                            for (int i = 0; i < divImages.size(); i++) {
                                loadTileImageChecked(height, width, divImages.get(i), tag.getImageSetId(), tag.getTagColour(), overlays.get(i), authToken);
                            }

                            // Returns true whatever the loads return, so drawing is never held
                            // back.
                            return true;
                        }
                    });
                }

                loadImageWhenMeasured(context, tileImage, tag.getImageSetId(), tag.getTagColour(), tileBackground, authToken);
            }
        }
    }

    public static void bindTagImage(View tileBackground, ImageView tileImage, TagItem tag, String authToken) {
        bindTagImages(tileBackground, tileImage, tag, authToken, null, null);
    }

    public static void setLockHidden(TitleTileViewHolder holder, boolean hidden) {
        if (holder.lockView != null) {
            holder.lockView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
    }

    public static void loadDescriptionImageDefault(TitleTileViewHolder holder, String contentSize) {
        // Delegates with 0 as the drawable resource.
        loadDescriptionImage(holder, contentSize, 0);
    }

    public static void loadDescriptionImage(TitleTileViewHolder holder, String contentText, int drawableResource) {
        // Nothing happens when the layout has no progress indicator.
        if (holder.progressIndicator != null) {
            holder.progressIndicator.setVisibility(View.VISIBLE);
            holder.progressIndicator.setStatus(contentText, drawableResource);
        }
    }

    public static void setDescriptionButtonVisible(TitleTileViewHolder holder, boolean visible) {
        // Both a null holder and a missing button are tolerated.
        if (holder != null && holder.descriptionButton != null) {
            holder.descriptionButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Package-level pass-through to the private loader, used by the pre-draw listeners.
     */
    static boolean loadTileImageChecked(int tileHeight, int tileWidth, ImageView imageView, final String imageSetId, final int placeholderColour, final View overlay, final String authTokenValue) {
        return loadTileImage(tileHeight, tileWidth, imageView, imageSetId, placeholderColour, overlay, authTokenValue);
    }

    private static String buildImageUrl(Context context, String imageSetId, int tileWidth, int tileHeight) {
        EvteLixApplication app = EvteLixApplication.getInstance(context);

        // Width and height go to the API client as decimal strings, so a 320 by 180 tile passes
        // "320" and "180".
        return app.getComponent().getApiClient().getImageUrl(imageSetId, Integer.toString(tileWidth), Integer.toString(tileHeight));
    }


    public static void setTileTitle(TileViewHolder holder, String title) {
        holder.titleView.setText(title);
    }

    public static void setTagNames(TitleTileViewHolder holder, List<TagItem> tagItems) {
        // A null tag list shows empty text.
        holder.categoryView.setText(joinTagNames(tagItems));
    }

    private static void bindDownloadedState(TitleTileViewHolder holder, int investigateAnotherConstant, int progress, String eta) {
        DownloadStatusViews.updateOfflineView(investigateAnotherConstant, progress, eta, holder.downloadProgress, holder.downloadButton, holder.deleteButton, holder.contentSizeView);
    }

    private static void bindCancelableDownloadState(TitleTileViewHolder holder, int investigateAnotherConstant, int progress, String eta) {
        // Unlike the offline path, the cancelable view also receives the cancel icon.
        DownloadStatusViews.updateDownloadView(investigateAnotherConstant, progress, eta, holder.downloadProgress, holder.downloadButton, holder.deleteButton, holder.contentSizeView, R.drawable.ic_cancel);
    }

}
