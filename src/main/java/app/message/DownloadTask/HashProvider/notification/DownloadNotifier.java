/*
 * Shows and updates download notifications keyed by a string id. show hashes the id into a
 * notification number and picks a builder by status: 2 builds a custom progress layout, 3 reuses
 * the last builder, and any other value builds a plain one; it then posts the notification.
 * updateProgress and markComplete later look up the builder and number stored for that id and post
 * again. The three maps share the id as key, so show must run first for an id, or the later calls
 * return without posting.
 */
package app.message.DownloadTask.HashProvider.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.app.filereceiver.FileActionReceiver;
import com.yh.xxpsd.mig.R;

import java.io.File;
import java.util.HashMap;

public class DownloadNotifier {
    /**
     * Created lazily by getInstance; the Context of the first call is kept for all later calls.
     */
    public static DownloadNotifier instance;

    /**
     * Overwritten by each createProgressBuilder call, so it holds only the most recent progress
     * layout.
     */
    public RemoteViews remoteViews;//自定义通知栏 ui
    public Context context;
    public Notification notification;
    public NotificationManager notificationManager;
    /**
     * The last builder chosen by show. It starts null, so a status-3 show needs an earlier show
     * with another status.
     */
    public NotificationCompat.Builder notificationBuilder;

    /**
     * Download id to its notification number, kept as decimal text and parsed back with
     * Integer.parseInt when posting.
     */
    public HashMap<String, String> notificationIds;
    public HashMap<String, File> files;
    /**
     * Download id to the builder show created for it; cancelNotification does not remove entries
     * here.
     */
    public HashMap<String, NotificationCompat.Builder> builders;

    public int iconResId = R.drawable.ic_notification; //图标资源 id

    public DownloadNotifier(Context context) {
        // Gets the manager under a service name built by the string helper. If it is null, the
        // cancel, update and complete methods return at once.
        notificationManager = (NotificationManager) context
                .getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 157));
        this.context = context;
        this.notificationIds = new HashMap<>();
        this.files = new HashMap<>();
        this.builders = new HashMap<>();
    }

    public static DownloadNotifier getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadNotifier(context);
        }
        return instance;
    }

    /**
     * Shifts the hash four bits left and adds each byte as 0..255. Any bits from 28 up are folded
     * back in lower down and then cleared, so the result stays below 2^28. Example: "ab" gives 97,
     * then 97*16+98 = 1650.
     */
    public long computeHash(byte[] b) {
        int i = 0;
        long hash = 0;
        int len = b.length;
        while (i < len) {
            hash = (hash << 4) + (b[i] & 0xff);
            long g = hash & ~0xFFFFFFFL;
            if (g != 0) {
                hash ^= g >> 24;
                hash ^= g;
            }
            i++;
        }
        return hash;
    }


    /**
     * Cancels the posted notification and forgets the id's number and file. An id without a stored
     * number only loses its file.
     */
    public void cancelNotification(String id) {
        if (notificationManager == null) {
            return;
        }
        String notId = notificationIds.get(id);
        if (!TextUtils.isEmpty(notId)) {
            notificationManager.cancel(Integer.parseInt(notId));
            notificationIds.remove(id);
        }
        files.remove(id);
    }

    public final int toNotificationId(String id) {
        // Uses the platform default charset. The hash is below 2^28, so the int keeps its value
        // and is never negative. Different ids can hash to the same number and then share one
        // notification.
        long v = computeHash(id.getBytes());
        int notificationId = (int) (v & 0xFFFFFFFF);
        return notificationId;
    }


    /**
     * progress is a percent on a bar whose maximum is 100.
     */
    public void updateProgress(int progress, String id) {
        if (notificationManager == null) {
            return;
        }
        NotificationCompat.Builder notificationBuilder = builders.get(id);
        if (notificationBuilder == null) {
            return;
        }
        RemoteViews remoteViews = notificationBuilder.getContentView();
        // A builder from createProgressBuilder has a custom content view, so its layout shows the
        // bar and hides the summary; for example, 40 fills 40 of 100. A plain builder gets
        // progress text and the standard bar instead.
        if (remoteViews != null) {
            remoteViews.setViewVisibility(R.id.notification_progress, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.notification_summary, View.GONE);
            remoteViews.setProgressBar(R.id.notification_progress, 100, progress, false);
        } else {
            notificationBuilder.setContentText(progress + Base64DecryptUtils.decrypt(new byte[]{}, 156));
            notificationBuilder.setProgress(100, progress, false);
            // At 100 or more, the percent text is replaced by a finished text.
            if (progress >= 100) {
                notificationBuilder.setContentText(Base64DecryptUtils.decrypt(new byte[]{}, 14));
            }
        }
        // The number comes from show; without it the builder is updated but nothing is posted.
        String sId = notificationIds.get(id);
        if (!TextUtils.isEmpty(sId)) {
            notificationManager.notify(Integer.parseInt(sId), notificationBuilder.build());
        }
    }


    /**
     * Cancels whatever is posted under this number. show calls it just before posting, so the
     * notification is posted fresh rather than updated in place.
     */
    public void cancelById(int notId) {
        if (notificationManager == null) {
            return;
        }
        notificationManager.cancel(notId);
        notificationIds.remove(String.valueOf(notId));
    }


    public final NotificationCompat.Builder createProgressBuilder(Context context, int notificationId, String title,
                                                             String summary, String id, int iconResId, int status) {

        // The layout starts with the icon, title and summary; updateProgress later hides the
        // summary and shows the bar.
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_progress_layout);
        remoteViews.setImageViewResource(R.id.notification_icon, iconResId);
        remoteViews.setTextViewText(R.id.notification_title, title);
        remoteViews.setTextViewText(R.id.notification_summary, summary);

        // Tapping broadcasts to FileActionReceiver with status, number and id as extras. Using the
        // number as the request code keeps one PendingIntent per notification, and
        // FLAG_UPDATE_CURRENT refreshes its extras on each show.
        Intent intent = new Intent(context, FileActionReceiver.class);
        intent.setAction(Base64DecryptUtils.decrypt(new byte[]{}, 236));
        intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 98), status);
        intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 10), notificationId);
        intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 12), id);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // On Android 8.0 and later, each notification gets its own channel, with the number as
        // channel id and the title as name. The channel has minimum importance and no sound or
        // vibration, and the builder names the same channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = String.valueOf(notificationId);
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, title, NotificationManager.IMPORTANCE_MIN);
            channel.setDescription(summary);
            channel.enableVibration(false);
            channel.setSound(null, null);
            channel.setVibrationPattern(null);
            notificationManager.createNotificationChannel(channel);
            return new NotificationCompat.Builder(context, String.valueOf(notificationId))
                    .setContentTitle(title)
                    .setContentText(summary)
                    .setSmallIcon(iconResId)
                    .setWhen(System.currentTimeMillis())
                    .setChannelId(String.valueOf(notificationId))
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), iconResId))
                    .setContentIntent(pendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .setCustomContentView(remoteViews)
                    .setContent(remoteViews)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setOngoing(true)
                    .setAutoCancel(true)
                    ;
        } else {
            // Before 8.0 there are no channels, so the same builder is returned and the system
            // ignores its channel id.
            return new NotificationCompat.Builder(context, String.valueOf(notificationId))
                    .setContentTitle(title)
                    .setContentText(summary)
                    .setSmallIcon(iconResId)
                    .setWhen(System.currentTimeMillis())
                    .setChannelId(String.valueOf(notificationId))
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), iconResId))
                    .setContentIntent(pendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .setCustomContentView(remoteViews)
                    .setContent(remoteViews)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setOngoing(true)
                    .setAutoCancel(true)
                    ;
        }
    }


    /**
     * Builder for statuses other than 2 and 3. It has no custom view, so updateProgress and
     * markComplete use its standard text and progress bar.
     */
    public final NotificationCompat.Builder createBuilder(Context context, int notificationId, String title,
                                                     String summary, String id, int iconResId, int status) {
        // Same tap broadcast as the progress builder, with its own action and extra names from the
        // string helpers.
        Intent intent = new Intent(context, FileActionReceiver.class);
        intent.setAction(Base64DecryptUtils.decrypt(new byte[]{}, 242));
        intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 9), status);
        intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 250), notificationId);
        intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 169), id);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = String.valueOf(notificationId);
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, title, NotificationManager.IMPORTANCE_MIN);
            channel.setDescription(summary);
            channel.enableVibration(false);
            channel.setSound(null, null);
            channel.setVibrationPattern(null);
            notificationManager.createNotificationChannel(channel);
            return new NotificationCompat.Builder(context, String.valueOf(notificationId))
                    .setContentTitle(title)
                    .setContentText(summary)
                    .setSmallIcon(iconResId)
                    .setWhen(System.currentTimeMillis())
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), iconResId))
                    .setContentIntent(pendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .setDefaults(8)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setOngoing(true)
                    .setOnlyAlertOnce(true)
                    .setAutoCancel(true)
                    ;
        } else {
            return new NotificationCompat.Builder(context, String.valueOf(notificationId))
                    .setContentTitle(title)
                    .setContentText(summary)
                    .setSmallIcon(iconResId)
                    .setWhen(System.currentTimeMillis())
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), iconResId))
                    .setContentIntent(pendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .setDefaults(8)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setOngoing(true)
                    .setOnlyAlertOnce(true)
                    .setAutoCancel(true)
                    ;
        }
    }


    /**
     * Switches the id's notification to its finished look and records the file for getFile.
     */
    public void markComplete(File file, String id) {
        if (notificationManager == null) {
            return;
        }
        NotificationCompat.Builder notificationBuilder = builders.get(id);
        if (notificationBuilder == null) {
            return;
        }
        RemoteViews remoteViews = notificationBuilder.getContentView();
        // Custom layout: the bar is hidden but filled to 100, the title becomes a finished text,
        // and the summary is shown again.
        if (remoteViews != null) {
            remoteViews.setViewVisibility(R.id.notification_progress, View.GONE);
            remoteViews.setTextViewText(R.id.notification_title, HexDecryptUtils.decrypt(new byte[]{}, 189));
            remoteViews.setViewVisibility(R.id.notification_summary, View.VISIBLE);
            remoteViews.setProgressBar(R.id.notification_progress, 100, 100, false);
        } else {
            notificationBuilder.setContentText(Base64DecryptUtils.decrypt(new byte[]{}, 142));
            notificationBuilder.setProgress(100, 100, false);
        }
        // This fallback text from the string helper is used only when the id has no stored number,
        // and it must parse as an int or parseInt throws.
        String notId = HexDecryptUtils.decrypt(new byte[]{}, 140);
        if (notificationIds != null && !TextUtils.isEmpty(id)) {
            if (notificationIds.containsKey(id)) {
                notId = notificationIds.get(id);
            }
        }
        if (!TextUtils.isEmpty(notId)) {
            notificationManager.notify(Integer.parseInt(notId), notificationBuilder.build());
        }
        // Stored whenever the manager and builder exist, even if nothing was posted.
        files.put(id, file);
    }

    public void show(String title, String summary, String id, int iconResId, int status) {
        // Empty or null ids are ignored, since the id keys every map.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        int notificationId = toNotificationId(id);
        notificationIds.put(id, String.valueOf(notificationId));
        // Example: status 2 gives the progress layout, status 3 keeps whatever builder the
        // previous show chose (even for another id), and any other status gives the plain builder.
        if (status == 2) {
            notificationBuilder = createProgressBuilder(context, notificationId, title, summary, id, this.iconResId, status);
        } else if (status != 3) {
            notificationBuilder = createBuilder(context, notificationId, title, summary, id, this.iconResId, status);
        }
        // status 3 reuses the current builder
        builders.put(id, notificationBuilder);
        // With status 3 and no earlier show, notificationBuilder is still null and this build
        // throws.
        this.notification = notificationBuilder.build();
        // Cancel before notify, so the same number is posted as a new notification.
        cancelById(notificationId);
        notificationManager.notify(notificationId, notification);
    }

    /**
     * Returns the file markComplete stored, or null before that call or after cancelNotification.
     */
    public File getFile(String id) {
        return files.get(id);
    }

}
