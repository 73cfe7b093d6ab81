/*
 * Holds the state MainActivity shares: the two track lists, the current title and file name, the
 * repeat flags and the remembered track, kept in the app's SharedPreferences.
 */
package valridor.marshmello;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.ArrayList;

public class MusicApplication extends Application {

	/** File names and titles; index i in both lists is the same track. */
	public static final ArrayList<String> musicFiles = new ArrayList<>();
	public static final ArrayList<String> musicTitles = new ArrayList<>();

	/** The current title and its file name. */
	public static String currentTitle;
	public static String currentFile;

	public static final String REPEAT_ONE_SONG = "repeatOneSong";
	public static final String REPEAT_ALL_SONGS = "repeatAllSongs";

	/** The id of the playback notification. */
	public static final int NOTIFICATION_ID = 1;

	public static boolean areAdsRemoved = false;
	public static boolean adsRewarded = false;

	private static final int REQUEST_EXTERNAL_STORAGE = 1;
	private static final String[] PERMISSIONS_STORAGE = {
			Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
	}

	public static boolean getPref(String key, Context context) {
		return preferences(context).getBoolean(key, false);
	}

	public static void putPref(String key, boolean value, Context context) {
		preferences(context).edit().putBoolean(key, value).apply();
	}

	/** Gives "yeni" when nothing is stored under the key. */
	public static String getPrefText(String key, Context context) {
		return preferences(context).getString(key, "yeni");
	}

	public static void putPrefText(String key, String text, Context context) {
		preferences(context).edit().putString(key, text).apply();
	}

	public static void verifyStoragePermissions(Activity activity) {
		for (String permission : PERMISSIONS_STORAGE) {
			if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				activity.requestPermissions(PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
				return;
			}
		}
	}
}
