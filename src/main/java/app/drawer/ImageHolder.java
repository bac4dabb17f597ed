/*
 * Keeps one shared holder that routes image requests to a pluggable ImageLoader. getInstance
 * creates it lazily with a BaseImageLoader, and setImageLoader replaces it with a holder built
 * around the caller's loader. loadImage first filters by URI scheme, then asks the loader for a
 * placeholder and passes that placeholder and the tag into setImage.
 */
package app.drawer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public class ImageHolder {
    private static ImageHolder instance = null;

    public interface ImageLoader {
        void setImage(ImageView imageView, Uri uri, Drawable placeholder, String tag);

        Drawable getPlaceholder(Context ctx, String tag);

        void cancel(ImageView imageView);
    }

    public enum ProfileType {
        PROFILE,
        PROFILE_DRAWER_ITEM,
        ACCOUNT_HEADER
    }

    private ImageLoader imageLoader;

    // When false, only http and https uris are loaded
    private boolean allowNonHttp = false;

    private ImageHolder(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /**
     * The instance is created on the first call only; later calls return the same holder until
     * setImageLoader replaces it.
     */
    public static ImageHolder getInstance() {
        if (instance == null)
            instance = new ImageHolder(new BaseImageLoader() {
            });
        return instance;
    }

    /**
     * With a null loader this does nothing.
     */
    public void cancelImage(ImageView imageView) {
        if (imageLoader != null) imageLoader.cancel(imageView);
    }

    /**
     * Returns false only when the scheme is rejected, for example a "file" URI, and then the view
     * is left untouched. Otherwise it returns true, even when no loader is set and nothing is
     * loaded.
     */
    public boolean loadImage(ImageView imageView, Uri uri, String tag) {
        if (!allowNonHttp && !"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())) {
            return false;
        } else if (imageLoader != null) {
            Drawable drawable = imageLoader.getPlaceholder(imageView.getContext(), tag);
            imageLoader.setImage(imageView, uri, drawable, tag);
        }
        return true;
    }

    /**
     * Holders fetched earlier keep their old loader; only later getInstance calls see this one.
     */
    public static ImageHolder setImageLoader(ImageLoader imageLoader) {
        instance = new ImageHolder(imageLoader);
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
