/*
 * Builds and updates the foreground notification for audio playback, using two RemoteViews layouts
 * that carry a title, artwork, progress, and play and close buttons routed to AudioService. The
 * constructor registers a low-importance channel; startForeground then builds the views and
 * notification, loads artwork and promotes the service. Later calls to setTitle, setColor,
 * updatePlayState and updateProgress change the views and re-post the notification under id 111
 * only while notificationManager is set, which startForeground sets and stopForeground clears. A
 * title set before startForeground is stored and applied when the views are built.
 */
package com.evtelix.content.players.media.audio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.target.NotificationTarget;

import com.nornetor.herbalife.R;

import auth.AuthProvider;

import config.AppConfig;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

class AudioNotificationHelper {
  private AppConfig urlProvider;
  private String title;
  private final Context context;
  private int color;
  private Notification notification;
  private RemoteViews collapsedView;
  private RemoteViews expandedView;
  private NotificationManager notificationManager;

  AudioNotificationHelper(Context context, AppConfig urlProvider) {
    this.context = context;
    this.urlProvider = urlProvider;
    createChannel(context);
  }

  private void createChannel(Context context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Create the NotificationChannel, but only on API 26+ because
      // the NotificationChannel class is new and not in the support library

      CharSequence name = context.getString(R.string.channel_name);
      String description = context.getString(R.string.channel_description);

      int importance = NotificationManager.IMPORTANCE_LOW;
      // This channel id must match the one passed to NotificationCompat.Builder in
      // startForeground.
      NotificationChannel channel = new NotificationChannel("com.evtelix.content", name, importance);
      channel.setDescription(description);
      channel.setShowBadge(false);
      channel.enableVibration(false);

      // Register the channel with the system; you can't change the importance
      // or other notification behaviors after this
      NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
      // getSystemService can return null, in which case no channel is registered.
      if(notificationManager != null)
        notificationManager.createNotificationChannel(channel);
    }
  }

  /**
   * Id 111 matches the id given to the artwork NotificationTargets, so Glide updates the same
   * notification that is posted here.
   */
  private void updateNotification(){
    if (notificationManager != null && notification != null)
      notificationManager.notify(111, notification);
  }

  /**
   * Formats milliseconds as minutes and zero-padded seconds; for example 125000 ms gives 2 minutes
   * and 125 - 120 = 5 seconds, so "2:05".
   */
  private static void setDurationText(RemoteViews view, int id, int duration) {
    view.setTextViewText(id, String.format(Locale.getDefault(), "%d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(duration),
            TimeUnit.MILLISECONDS.toSeconds(duration) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))
    ));
  }

  private static void bindButtons(RemoteViews view, Context context){
    Intent next;
    PendingIntent pending;

    next = new Intent(context, AudioService.class);
    next.putExtra("NotificationACTION", "Play");

    int flags = 0;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
      flags = PendingIntent.FLAG_IMMUTABLE;
    // Both intents target the same service and differ only in extras, which PendingIntent matching
    // ignores, so the distinct request codes 0 and 1 keep the play and close actions separate.
    // FLAG_IMMUTABLE is only set from API 23, where it exists.
    pending = PendingIntent.getService(context, 0, next, flags);
    view.setOnClickPendingIntent(R.id.playBtnNtf, pending);

    next = new Intent(context, AudioService.class);
    next.putExtra("NotificationACTION", "Close");

    flags = 0;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
      flags = PendingIntent.FLAG_IMMUTABLE;
    pending = PendingIntent.getService(context, 1, next, flags);
    view.setOnClickPendingIntent(R.id.closeBtnNtf, pending);
  }

  private void loadArtwork(){
    int size = (int)context.getResources().getDimension(R.dimen.notification_image_width_height);

    // A square bitmap filled with the current colour is shown at once as the artwork background.
    Bitmap imageBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(imageBitmap);
    canvas.drawColor(color);

    collapsedView.setImageViewBitmap(R.id.image, imageBitmap);
    expandedView.setImageViewBitmap(R.id.image, imageBitmap);

    final String url = urlProvider.getImageUrl(Integer.toString(size), Integer.toString(size));
    LazyHeaders.Builder headersBuilder = new LazyHeaders.Builder();

    // Requires the application object to implement AuthProvider; the cast fails otherwise.
    String authHeader = ((AuthProvider)context.getApplicationContext()).getAuthHeader();
    if (!TextUtils.isEmpty(authHeader))
      headersBuilder.addHeader("Authorization", authHeader);

    // notification must already be built, which startForeground ensures before calling this
    // method.
    NotificationTarget collapsedTarget = new NotificationTarget(context, R.id.image, collapsedView, notification, 111);
    NotificationTarget expandedTarget = new NotificationTarget(context, R.id.image, expandedView, notification, 111);

    // Set placeholder when there is no artwork to load; otherwise the colour fill shows until it arrives
    if(TextUtils.isEmpty(url)) {
      collapsedView.setImageViewResource(R.id.image, R.drawable.default_notification_image);
      expandedView.setImageViewResource(R.id.image, R.drawable.default_notification_image);
    }

    // Two loads are made because each NotificationTarget updates only its own RemoteViews.
    if(!TextUtils.isEmpty(url)) {
      GlideUrl glideUrl = new GlideUrl(url, headersBuilder.build());
      Glide.with(context)
              .asBitmap()
              .load(glideUrl)
              .into(collapsedTarget);
      Glide.with(context)
              .asBitmap()
              .load(glideUrl)
              .into(expandedTarget);
    }
  }

  private void updateTitle(){
    if(collapsedView == null || expandedView == null) return;

    collapsedView.setTextViewText(R.id.title, title);
    expandedView.setTextViewText(R.id.title, title);
  }

  void stopForeground(Service service){
    service.stopForeground(true);
    // Clearing the manager makes later title, colour, play-state and progress updates change only
    // the views without posting them.
    notificationManager = null;
  }

  void startForeground(Service service, int notificationId){
    // The views are recreated on each call, so play state and progress shown earlier are reset
    // until the next updates.
    collapsedView = new RemoteViews(context.getPackageName(), R.layout.notification_view_big);
    expandedView = new RemoteViews(context.getPackageName(), R.layout.notification_view);

    bindButtons(collapsedView, context);
    bindButtons(expandedView, context);

    notification = new NotificationCompat.Builder(context, "com.evtelix.content")
            .setContentTitle("EvteLix notification")
            .setSmallIcon(R.drawable.ic_audio_notification)
            .setOngoing(true)
            .setCustomContentView(expandedView)
            .setCustomBigContentView(collapsedView)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .build();

    notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    loadArtwork();
    updateTitle();

    service.startForeground(notificationId, notification);
  }

  void setColor(int color) {
    this.color = color;
    // Before startForeground, or after stopForeground, the colour is only stored and used at the
    // next artwork load.
    if(notificationManager != null && notification != null) {
      loadArtwork();
      notificationManager.notify(111, notification);
    }
  }

  void setTitle(String title) {
    this.title = title;
    updateTitle();
    updateNotification();
  }

  void updatePlayState(boolean pause){
    if(collapsedView == null || expandedView == null) return;

    // When paused the play icon and close button show and the ongoing flag is cleared, so the
    // notification can be dismissed; while playing the pause icon shows and the close button is
    // hidden.
    collapsedView.setImageViewResource(R.id.playBtnNtf, pause ? R.drawable.ic_play : R.drawable.ic_pause);
    collapsedView.setViewVisibility(R.id.closeBtnNtf, pause ? View.VISIBLE : View.INVISIBLE);
    expandedView.setImageViewResource(R.id.playBtnNtf, pause ? R.drawable.ic_play : R.drawable.ic_pause);
    expandedView.setViewVisibility(R.id.closeBtnNtf, pause ? View.VISIBLE : View.INVISIBLE);
    if (pause)
      notification.flags &= ~Notification.FLAG_ONGOING_EVENT;
    else
      notification.flags |= Notification.FLAG_ONGOING_EVENT;
    updateNotification();
  }

  void updateProgress(int duration, int currentPosition){
    // A zero duration would divide by zero below, so nothing is updated.
    if(duration == 0) return;
    if(collapsedView == null || expandedView == null) return;

    // computed in long so that positions beyond ~35 minutes do not overflow
    final int progress = (int)((long)currentPosition * 1000 / duration);
    // Progress is on a 0 to 1000 scale; for example position 90000 ms of 360000 ms gives 90000 *
    // 1000 / 360000 = 250.
    collapsedView.setProgressBar(R.id.progressBar, 1000, progress, false);
    // The full duration is set on the collapsedView layout only, while the current position is
    // written to both.
    setDurationText(collapsedView, R.id.full_duration, duration);
    setDurationText(collapsedView, R.id.current_duration, currentPosition);
    setDurationText(expandedView, R.id.current_duration, currentPosition);
    updateNotification();
  }
}
