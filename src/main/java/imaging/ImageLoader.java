package imaging;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import config.AppConfig;

/**
 * Loads the current title's image into a banner, sized to the view, with the learner's
 * Authorization header; the title colour shows until it arrives or when there is none.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void load(Context context, String authHeader, ImageView view, int color, AppConfig app) {
        ColorDrawable placeholder = new ColorDrawable(color);
        int width = Math.max(view.getWidth(), context.getResources().getDisplayMetrics().widthPixels);
        int height = Math.max(view.getHeight(), view.getLayoutParams() == null ? 0 : view.getLayoutParams().height);
        String url = app.getImageUrl(String.valueOf(width), String.valueOf(Math.max(height, 1)));
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(placeholder);
            return;
        }
        LazyHeaders.Builder headers = new LazyHeaders.Builder();
        if (!TextUtils.isEmpty(authHeader)) {
            headers.addHeader("Authorization", authHeader);
        }
        Glide.with(context)
                .load(new GlideUrl(url, headers.build()))
                .placeholder(placeholder)
                .error(placeholder)
                .centerCrop()
                .into(view);
    }
}
