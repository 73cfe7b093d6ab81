/*
 * Robolectric tests that drive MainActivity only through its views and then check the shared
 * static state: MusicAppPlay.mp, MusicApplication's current file and lists, its stored
 * preferences, notifications, toasts and ad log lines. launch() builds a fresh activity and
 * destroys the previous one, so one test can check what a second launch restores. Time moves only
 * when idle() advances the main looper, and every track reports a five second length, so track
 * ends, seek bar ticks and ad loads happen at points the test chooses.
 */
package valridor.marshmello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valridor.marshmello.MusicAppPlay.mp;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.applovin.mediation.ads.MaxAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void everyTrackLastsFiveSeconds() {
		// MediaInfo takes a duration of 5000 ms and a preparation delay of 0, so a started track
		// completes after exactly 5000 ms of idled looper time.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
	}

	private void launch() {
		// Destroying the old activity first means two activities never run at once.
		if (controller != null)
			controller.pause().stop().destroy();
		controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
		activity = controller.get();
	}

	/**
	 * The null view and an id equal to the position still reach the list's item click listener.
	 */
	private void tap(int position) {
		((ListView) activity.findViewById(R.id.listViewMain)).performItemClick(null, position, position);
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private int icon() {
		// Gives the resource id the drawable was built from, so it can be compared with
		// R.drawable.icon_play or icon_pause.
		return shadowOf(((ImageButton) activity.findViewById(R.id.imageButtonStartPause)).getDrawable()).getCreatedFromResId();
	}

	private Notification notification() {
		// Null when no notification with this id is posted, or after it has been cancelled.
		return shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(MusicApplication.NOTIFICATION_ID);
	}

	private static void idle(long millis) {
		// Runs every task that falls due within millis, including delayed ones; idle(0) runs only
		// the tasks already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void launchListsTheTracksAndSelectsTheFirstWithoutPlaying() {
		launch();
		ListView list = activity.findViewById(R.id.listViewMain);
		assertEquals(36, list.getAdapter().getCount());
		assertEquals("Track 36", list.getAdapter().getItem(35));
		// With no remembered track, the first row is selected: Track 1, a1.mp3.
		assertEquals("Track 1", activity.getTitle());
		assertEquals("a1.mp3", MusicApplication.currentFile);
		assertNull(mp);
		assertEquals(R.drawable.icon_play, icon());
		assertEquals("00:00", text(R.id.chronometer2_finish));
		assertNull(ShadowToast.getLatestToast());
		assertNotNull(shadowOf(activity).getLastRequestedPermission());
		AudioManager audio = activity.getSystemService(AudioManager.class);
		assertSame(activity, shadowOf(audio).getLastAudioFocusRequest().listener);
		controller.pause().stop().destroy();
		assertSame(activity, shadowOf(audio).getLastAbandonedAudioFocusListener());
	}

	@Test
	public void relaunchRestoresTheLastPlayedTrackWithoutPlaying() {
		launch();
		// Positions are zero-based: row 4 is Track 5, file a5.mp3.
		tap(4);
		launch();
		assertEquals("Track 5", activity.getTitle());
		assertEquals("a5.mp3", MusicApplication.currentFile);
		assertNull(mp);
		assertEquals("Last listened: Track 5", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void repeatBoxesStayExclusiveAndAreRestored() {
		launch();
		click(R.id.checkBoxReplay);
		// Checking repeat-all unchecks repeat-one; the boxes never stay checked together.
		click(R.id.checkBoxAutoplayNext);
		assertFalse(((CheckBox) activity.findViewById(R.id.checkBoxReplay)).isChecked());
		launch();
		CheckBox one = activity.findViewById(R.id.checkBoxReplay);
		CheckBox all = activity.findViewById(R.id.checkBoxAutoplayNext);
		assertFalse(one.isChecked());
		assertTrue(all.isChecked());
		assertEquals(activity.getColor(R.color.colorB), ((ColorDrawable) all.getBackground()).getColor());
		assertEquals(activity.getColor(R.color.black), ((ColorDrawable) one.getBackground()).getColor());

		// Both stored: repeat-all wins.
		MusicApplication.putPref(MusicApplication.REPEAT_ONE_SONG, true, activity);
		launch();
		assertFalse(((CheckBox) activity.findViewById(R.id.checkBoxReplay)).isChecked());
		assertTrue(((CheckBox) activity.findViewById(R.id.checkBoxAutoplayNext)).isChecked());
		// The launch also writes the cleared repeat-one flag back to the preferences.
		assertFalse(MusicApplication.getPref(MusicApplication.REPEAT_ONE_SONG, activity));
	}

	@Test
	public void tappingARowPlaysItAndTappingItAgainStopsIt() {
		launch();
		tap(2);
		assertTrue(mp.isPlaying());
		assertEquals("a3.mp3", MusicApplication.currentFile);
		assertEquals(R.drawable.icon_pause, icon());
		assertEquals("Track 3", activity.getTitle());
		assertEquals("Track 3", notification().extras.getString(Notification.EXTRA_TITLE));
		assertEquals(2, ((ListView) activity.findViewById(R.id.listViewMain)).getSelectedItemPosition());
		tap(2);
		assertNull(mp);
		assertEquals(R.drawable.icon_play, icon());
		assertNull(notification());
	}

	@Test
	public void missingFileShowsTheToastAndLeavesNoPlayer() {
		launch();
		// The list is static, so the renamed entry makes openFd fail; startPlayer catches that,
		// releases the player and returns false.
		MusicApplication.musicFiles.set(0, "missing.mp3");
		tap(0);
		assertNull(mp);
		assertEquals("File not found", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.icon_play, icon());
	}

	@Test
	public void startPauseStartsTheSelectionThenPausesAndResumes() {
		launch();
		click(R.id.imageButtonStartPause);
		assertTrue(mp.isPlaying());
		assertEquals("a1.mp3", MusicApplication.currentFile);
		click(R.id.imageButtonStartPause);
		assertFalse(mp.isPlaying());
		assertEquals(R.drawable.icon_play, icon());
		assertNull(notification());
		click(R.id.imageButtonStartPause);
		assertTrue(mp.isPlaying());
		assertEquals(R.drawable.icon_pause, icon());
		assertNotNull(notification());
	}

	@Test
	public void nextAndPreviousStepAndWrap() {
		launch();
		// Previous from row 0 wraps to the last row, 35; next from 35 wraps back to 0.
		click(R.id.imageButtonPrevious);
		assertEquals("Track 36", activity.getTitle());
		assertEquals("a36.mp3", MusicApplication.currentFile);
		assertTrue(mp.isPlaying());
		click(R.id.imageButtonNext);
		assertEquals("a1.mp3", MusicApplication.currentFile);
		click(R.id.imageButtonNext);
		assertEquals("a2.mp3", MusicApplication.currentFile);
		click(R.id.imageButtonPrevious);
		assertEquals("a1.mp3", MusicApplication.currentFile);
	}

	@Test
	public void trackEndFollowsTheRepeatMode() {
		launch();
		click(R.id.checkBoxReplay);
		tap(35);
		// startPlayer releases the old player and creates a new one, so a replay shows up as a
		// different MediaPlayer.
		MediaPlayer first = mp;
		idle(5000);
		assertNotSame(first, mp);
		assertTrue(mp.isPlaying());
		assertEquals("a36.mp3", MusicApplication.currentFile);

		// Repeat-all now replaces repeat-one: the end of a36.mp3 wraps to a1.mp3, then a2.mp3.
		click(R.id.checkBoxAutoplayNext);
		idle(5000);
		assertEquals("a1.mp3", MusicApplication.currentFile);
		idle(5000);
		assertEquals("a2.mp3", MusicApplication.currentFile);

		// Unchecking repeat-all leaves both boxes unchecked; the test still expects a new player
		// playing once the track ends.
		click(R.id.checkBoxAutoplayNext);
		first = mp;
		idle(5000);
		assertNotSame(first, mp);
		assertTrue(mp.isPlaying());
	}

	@Test
	public void seekBarAndTimesFollowPlayback() {
		launch();
		tap(0);
		SeekBar bar = activity.findViewById(R.id.seekBar1_music);
		assertEquals(5000, bar.getMax());
		// getTimeString(5000): 5000 / 1000 = 5 seconds, so 0 minutes and 5 seconds give "00:05".
		assertEquals("00:05", text(R.id.chronometer2_finish));
		// Each tick lands a frame (15 ms) later than a second.
		idle(2500);
		assertTrue(bar.getProgress() >= 2000);
		// Integer division drops the fraction: any position from 2000 to 2999 ms reads "00:02".
		assertEquals("00:02", text(R.id.chronometer1_start));
		bar.setProgress(4000);
		// setProgress alone does not move the player; the test also sends a touch down, and
		// idle(0) runs whatever the activity posts in response.
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		idle(0);
		assertEquals(4000, mp.getCurrentPosition());
	}

	private static int shown(String adUnitId) {
		// FullscreenAd.showAd logs "Showing ad " plus the unit id under this tag only when an ad
		// is ready, so each matching line is one shown ad.
		return (int) ShadowLog.getLogsForTag("AppLovinSdk").stream().filter(log -> log.msg.contains(adUnitId)).count();
	}

	@Test
	public void adsShowAtTheThirdAndSeventhCountedTap() {
		launch();
		// The banner MaxAdView is expected as the first child of the ad container.
		assertTrue(((ViewGroup) activity.findViewById(R.id.my_Ads_id)).getChildAt(0) instanceof MaxAdView);
		tap(0);
		tap(1);
		assertEquals(0, shown("INTERSTITIAL"));
		tap(2);
		assertEquals(1, shown("INTERSTITIAL"));
		// loadAd completes only on a later looper pass; without this idle, showAd on the seventh
		// tap would find no ready ad and log nothing.
		idle(0); // the next ads load
		for (int i = 3; i < 6; i++)
			tap(i);
		assertEquals(0, shown("REWARDED"));
		// The seventh counted tap shows both a second interstitial and the first rewarded ad.
		tap(6);
		assertEquals(2, shown("INTERSTITIAL"));
		assertEquals(1, shown("REWARDED"));

		// With ads removed and the reward given, taps count toward neither.
		MusicApplication.areAdsRemoved = true;
		MusicApplication.adsRewarded = true;
		// The flags are static and outlive this test, so finally resets them even when a tap
		// throws.
		try {
			for (int i = 0; i < 7; i++)
				tap(i);
		} finally {
			MusicApplication.areAdsRemoved = false;
			MusicApplication.adsRewarded = false;
		}
		assertEquals(2, shown("INTERSTITIAL"));
		assertEquals(1, shown("REWARDED"));
	}
}
