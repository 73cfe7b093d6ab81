/*
 * The one MediaPlayer, which plays the track files from the app's assets, the playback
 * notification and the "mm:ss" text of the two chronometers.
 */
package valridor.marshmello;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.util.Locale;

public class MusicAppPlay {

	/** Null when nothing is loaded. */
	public static MediaPlayer mp;

	private static final String CHANNEL_ID = "playback";

	/**
	 * Releases the current player, then plays fileName from its start. Gives false, with mp null,
	 * when the file cannot be opened or played.
	 */
	public static boolean startPlayer(Context context, String fileName) {
		stopPlayer(context);
		try (AssetFileDescriptor file = context.getAssets().openFd(fileName)) {
			mp = new MediaPlayer();
			mp.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
			mp.prepare();
			mp.start();
			return true;
		} catch (Exception e) {
			stopPlayer(context);
			return false;
		}
	}

	/** Releasing also stops playback. */
	public static void stopPlayer(Context context) {
		if (mp != null) {
			mp.release();
			mp = null;
		}
	}

	/** Shows the current title; tapping it opens MainActivity. */
	public static void playerNotification(Context context) {
		NotificationManager manager = context.getSystemService(NotificationManager.class);
		manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
				context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
		PendingIntent open = PendingIntent.getActivity(context, 0,
				new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
		Notification notification = new Notification.Builder(context, CHANNEL_ID)
				.setSmallIcon(R.drawable.icon_play)
				.setContentTitle(MusicApplication.currentTitle)
				.setContentIntent(open)
				.setOngoing(true)
				.build();
		manager.notify(MusicApplication.NOTIFICATION_ID, notification);
	}

	public static String getTimeString(long millis) {
		long seconds = millis / 1000;
		return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
	}
}
