/*
 * Runs a single-screen player over a fixed 36-track list. mainList fills two static lists in
 * matching order, musicFiles with file names and musicTitles with display titles. The list, next,
 * previous and completion handlers each pick one index, copy both entries into
 * MusicApplication.currentTitle and currentFile, then call playNewFile to start playback, save the
 * choice and highlight the row. Repeat flags live in MusicApplication preferences, and the two
 * checkboxes keep them exclusive. A static Handler moves the seek bar once a second, and AppLovin
 * MAX ads appear after counted list taps.
 */
package valridor.marshmello;

import static valridor.marshmello.MusicAppPlay.getTimeString;
import static valridor.marshmello.MusicAppPlay.mp;
import static valridor.marshmello.MusicAppPlay.playerNotification;
import static valridor.marshmello.MusicAppPlay.startPlayer;
import static valridor.marshmello.MusicAppPlay.stopPlayer;
import static valridor.marshmello.MusicApplication.musicFiles;
import static valridor.marshmello.MusicApplication.musicTitles;

import android.app.Activity;
import android.app.NotificationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Audio focus changes are received but ignored, and most ad callbacks are empty; only load, hide
 * and display-failure callbacks act.
 */
public class MainActivity extends Activity implements AudioManager.OnAudioFocusChangeListener, MaxAdViewAdListener, MaxRewardedAdListener {
	
	CheckBox go_Next;
	CheckBox Repeat;	
	MusicPlayList play_list;
	ImageButton Button_Start,Button_Next, Button_Previous;
	public static final String TAG = "ContentValues";
	
	/**
	 * These views and the Handler are static so the static updateMP3TimeBar and its polling loop
	 * can reach them without an activity instance.
	 */
	private static SeekBar seekBar;
	private static Chronometer meter_play, meter_stop;
	private static final Handler handler = new Handler();
	private MaxAdView adView;
    private AudioManager manager;
    
    ListView my_list ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Fill the playlist
		mainList();

		Button_Start = findViewById(R.id.imageButtonStartPause);
		Button_Next = findViewById(R.id.imageButtonNext);
		Button_Previous = findViewById(R.id.imageButtonPrevious);
		seekBar = findViewById(R.id.seekBar1_music);
		meter_play = findViewById(R.id.chronometer1_start);
		meter_stop = findViewById(R.id.chronometer2_finish);

		
		// The touch listener seeks playback to the bar's progress, in milliseconds, since
		// updateMP3TimeBar sets the bar's max to the track duration.
		seekBar.setOnTouchListener(listenerTouchSeekBarProg);
		Repeat = findViewById(R.id.checkBoxReplay);
		Repeat.setOnCheckedChangeListener(listenerCheckBoxReplay);
		go_Next = findViewById(R.id.checkBoxAutoplayNext);
		go_Next.setOnCheckedChangeListener(listenerCheckBoxAutoplayNext);
		// Checking Repeat fires listenerCheckBoxReplay, which writes REPEAT_ONE_SONG again. go_Next
		// starts unchecked, so its listener is not triggered here.
		try {
			if(MusicApplication.getPref(MusicApplication.REPEAT_ONE_SONG, getApplicationContext()))
				Repeat.setChecked(true);
			
			// When both flags are stored true, repeat-all wins: unchecking Repeat clears
			// REPEAT_ONE_SONG through its listener, and checking go_Next stores REPEAT_ALL_SONGS.
			if(MusicApplication.getPref(MusicApplication.REPEAT_ALL_SONGS, getApplicationContext())){
				Repeat.setChecked(false);
				MusicApplication.putPref(MusicApplication.REPEAT_ONE_SONG, false, getApplicationContext());
				go_Next.setChecked(true);
				MusicApplication.putPref(MusicApplication.REPEAT_ALL_SONGS, true, getApplicationContext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		Button_Start.setOnClickListener(listenerStartPause);
		Button_Previous.setOnClickListener(listenerPrevious);
		Button_Next.setOnClickListener(listenerNext);
		
	    my_list = findViewById(R.id.listViewMain);
	    play_list = new MusicPlayList(this, MusicApplication.musicTitles);
		my_list.setAdapter(play_list);
		my_list.setOnItemClickListener(listenerListView);
		
		// Writes the pair again so a stored repeat-all always leaves repeat-one off before
		// playback can start.
		if(MusicApplication.getPref(MusicApplication.REPEAT_ALL_SONGS, getApplicationContext())){
			MusicApplication.putPref(MusicApplication.REPEAT_ONE_SONG, false, getApplicationContext());
			MusicApplication.putPref(MusicApplication.REPEAT_ALL_SONGS, true, getApplicationContext());
		}
		
		initAdvertConfig();
		initAudioManager();
		
		
		// playNewFile stores the last title under the package-name key. Any stored value other
		// than the sentinel scrolls the list and shows a toast.
		String prefText = MusicApplication.getPrefText(getPackageName(), getApplicationContext());
	    if(prefText != null && !prefText.equalsIgnoreCase("yeni")){
	    	// indexOf gives -1 for an unknown title, so index becomes 0. A title at position 4
	    	// scrolls to position 5, one row past it.
	    	final int index = MusicApplication.musicTitles.indexOf(prefText)+1;
	        // Posting defers the scroll until the ListView has been laid out; calling it directly
	        // during onCreate may have no rows to scroll to.
	        my_list.post(new Runnable() {
	            @Override
				public void run() {
	                my_list.smoothScrollToPosition(index);
	            }
	        });
	    	Toast.makeText(getApplicationContext(), getString(R.string.last_listened)+" "+prefText, Toast.LENGTH_LONG).show();
	    }
	}

	@Override
	protected void onStart() {
		super.onStart();
		updateMP3TimeBar();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Syncs the button icon with the real player state. When nothing is playing, any leftover
		// playback notification is removed.
		if (mp != null && mp.isPlaying())
			Button_Start.setImageResource(R.drawable.icon_pause);
		else {
			Button_Start.setImageResource(R.drawable.icon_play);
			close_notification();
		}
		setTitle(MusicApplication.currentTitle);

	}

	// playing a new MediaPlayer file within a resource
	private void playNewFile() {
		// The completion listener is set on mp after every successful start, so auto-advance keeps
		// working for each new track.
		if (startPlayer(getApplicationContext(), MusicApplication.currentFile)) {
			Button_Start.setImageResource(R.drawable.icon_pause);
			playerNotification(getApplicationContext());
			mp.setOnCompletionListener(listenerMP3Complete);
			updateMP3TimeBar();
		} else {
			Button_Start.setImageResource(R.drawable.icon_play);
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.fileNotFound),
					Toast.LENGTH_LONG).show();
		}
	    // The title and file name are saved even when the start fails, so a missing file still
	    // becomes the remembered selection.
	    setTitle(MusicApplication.currentTitle);
	    // The title key feeds the toast in onCreate. lastListenedMediaName feeds getPosition,
	    // which drives the highlight and the restored selection.
	    MusicApplication.putPrefText(getPackageName(), MusicApplication.currentTitle, getApplicationContext());
	    MusicApplication.putPrefText("lastListenedMediaName", MusicApplication.currentFile, getApplicationContext());
	    setHighlight();
	}
	
	/**
	 * Reads the position from the saved file name, so it must run after playNewFile stores
	 * lastListenedMediaName, or the previous row would stay highlighted.
	 */
	private void setHighlight() {
		    int position = getPosition();
	        my_list.requestFocusFromTouch();
			my_list.setSelection(position);
			my_list.setSelector(R.drawable.selectore);
			my_list.requestFocus();
	}

	/**
	 * Tapping the row that is already playing stops it. Any other row stops the current player and
	 * starts the tapped file.
	 */
	ListView.OnItemClickListener listenerListView = new ListView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The comparison is by file name and ignores case, so the same title tapped again
			// while paused restarts it rather than stopping it.
			if (mp != null && mp.isPlaying() && MusicApplication.currentFile != null && MusicApplication.currentFile.equalsIgnoreCase(MusicApplication.musicFiles.get(position))) {
				stopMediaPlayer();
			} else {
				String myMusicFile = parent.getItemAtPosition(position).toString();
				stopPlayer(getApplicationContext());
				MusicApplication.currentTitle = myMusicFile;
				MusicApplication.currentFile = MusicApplication.musicFiles.get(position);
				playNewFile();
			}
			// Every tap, whether it stops or plays, counts toward both ad thresholds.
			checkAdsCount();
			checkAdsRewarded();
		}
	};

	// Called when the current sound file finishes.
	MediaPlayer.OnCompletionListener listenerMP3Complete = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer player) {
			// Resets the button, notification and time bar before the next track is chosen.
			stopMediaPlayer();
			
			// Repeat-one replays the unchanged currentFile from the start.
			if(MusicApplication.getPref(MusicApplication.REPEAT_ONE_SONG, getApplicationContext())){
				playNewFile();
			}else {
				if(MusicApplication.getPref(MusicApplication.REPEAT_ALL_SONGS, getApplicationContext())){
					// Finds the current title and steps one past it. With 36 tracks, finishing
					// index 35 gives 36, which fails the size check and wraps to index 0. An
					// unknown title leaves index 0 and plays the first track.
					int index = 0;
					for (int i = 0; i < MusicApplication.musicTitles.size(); i++) {
						if(MusicApplication.musicTitles.get(i).equalsIgnoreCase(MusicApplication.currentTitle)){
							index = i+1;
							break;
						}
					}
					
					if(index < MusicApplication.musicTitles.size()){
						MusicApplication.currentTitle = MusicApplication.musicTitles.get(index);
						MusicApplication.currentFile = MusicApplication.musicFiles.get(index);
						playNewFile();
					}else {
						if(MusicApplication.musicTitles.size() > 0){
							MusicApplication.currentTitle = MusicApplication.musicTitles.get(0);
							MusicApplication.currentFile = MusicApplication.musicFiles.get(0);
							playNewFile();
						}
					}
				}else {
					// With neither repeat flag set, a random index in 0..size-1 is chosen, which
					// may be the track that just ended.
					int index = new Random().nextInt(MusicApplication.musicFiles.size());
					MusicApplication.currentTitle = MusicApplication.musicTitles.get(index);
					MusicApplication.currentFile = MusicApplication.musicFiles.get(index);
					playNewFile();
				}
			}
		}
	};

	// Load Previous File
	View.OnClickListener listenerPrevious = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// An unknown title leaves index at 0 and plays the first track. A title found at 0
			// gives -1, which fails the check and wraps to the last index, 35 with the full list.
			int index = 0;
			for (int i = 0; i < MusicApplication.musicTitles.size(); i++) {
				if(MusicApplication.musicTitles.get(i).equalsIgnoreCase(MusicApplication.currentTitle)){
					index = i-1;
					break;
				}
			}
			
			if(index >= 0 && MusicApplication.musicTitles.size() > index){
				MusicApplication.currentTitle = MusicApplication.musicTitles.get(index);
				MusicApplication.currentFile = MusicApplication.musicFiles.get(index);
				playNewFile();
			}else {
				index = MusicApplication.musicTitles.size() - 1;
				MusicApplication.currentTitle = MusicApplication.musicTitles.get(index);
				MusicApplication.currentFile = MusicApplication.musicFiles.get(index);
				playNewFile();
			}
		}
	};
	
	// Load next file.
	View.OnClickListener listenerNext = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// A title found at 35 gives 36, equal to the size, so playback wraps to index 0. An
			// unknown title leaves index 0 and plays the first track.
			int index = 0;
			for (int i = 0; i < MusicApplication.musicTitles.size(); i++) {
				if(MusicApplication.musicTitles.get(i).equalsIgnoreCase(MusicApplication.currentTitle)){
					index = i+1;
					break;
				}
			}
			
			if(index < MusicApplication.musicTitles.size()){
				MusicApplication.currentTitle = MusicApplication.musicTitles.get(index);
				MusicApplication.currentFile = MusicApplication.musicFiles.get(index);
				playNewFile();
			}else {
				MusicApplication.currentTitle = MusicApplication.musicTitles.get(0);
				MusicApplication.currentFile = MusicApplication.musicFiles.get(0);
				playNewFile();
			}
		}
	};

	/**
	 * With mp present this toggles pause and resume. With mp null it starts currentFile fresh through
	 * playNewFile.
	 */
	View.OnClickListener listenerStartPause = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (mp != null) {
				if (mp.isPlaying()) {
					mp.pause();
					Button_Start.setImageResource(R.drawable.icon_play);
					close_notification();
				} else {
					mp.start();
					Button_Start.setImageResource(R.drawable.icon_pause);
					playerNotification(getApplicationContext());
					mp.setOnCompletionListener(listenerMP3Complete);
				}
				// Restarts the one-second progress polling, which stops on its own whenever
				// playback is not running.
				updateMP3TimeBar();
				setHighlight();
			} else
				playNewFile();
		}
	};

	/**
	 * Cancels the notification with id MusicApplication.NOTIFICATION_ID. Every pause and stop path
	 * calls this.
	 */
	private void close_notification() {
		// Close the notification
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notificationManager.cancel(MusicApplication.NOTIFICATION_ID); 	
	}

	View.OnTouchListener listenerTouchSeekBarProg = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Seeks only while playing. Returning false lets the SeekBar handle the touch itself
			// and move its thumb.
			if (mp != null && mp.isPlaying()) {
				SeekBar sb = (SeekBar) v;
				mp.seekTo(sb.getProgress());
			}
			return false;
		}
	};
	
	/**
	 * Checking repeat-one unchecks go_Next, whose own listener then stores REPEAT_ALL_SONGS false,
	 * so the two modes never stay on together. The background color shows the state.
	 */
	CompoundButton.OnCheckedChangeListener listenerCheckBoxReplay = new CompoundButton.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
			// repeat
			if(Repeat.isChecked()){//Replay
				go_Next.setChecked(false);
				MusicApplication.putPref(MusicApplication.REPEAT_ONE_SONG, true, getApplicationContext());
				Repeat.setBackgroundResource(R.color.colorB);
			}else{				
				MusicApplication.putPref(MusicApplication.REPEAT_ONE_SONG, false, getApplicationContext());
				Repeat.setBackgroundResource(R.color.black);
			}
		}
	}; 
	
	/**
	 * Mirrors the replay listener: checking go_Next unchecks Repeat, whose listener clears
	 * REPEAT_ONE_SONG.
	 */
	CompoundButton.OnCheckedChangeListener listenerCheckBoxAutoplayNext = new CompoundButton.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
			// GO NEXT
			if(go_Next.isChecked()){//Next
				Repeat.setChecked(false);
				MusicApplication.putPref(MusicApplication.REPEAT_ALL_SONGS, true, getApplicationContext());
				go_Next.setBackgroundResource(R.color.colorB);
			}else {
				MusicApplication.putPref(MusicApplication.REPEAT_ALL_SONGS, false, getApplicationContext());
				go_Next.setBackgroundResource(R.color.black);
			}
		}
	};
	
	// music forward Time bar
	public static void updateMP3TimeBar() {
		if (mp != null) {
			int totalTime = mp.getDuration();
			seekBar.setMax(totalTime);
			meter_stop.setText(getTimeString(totalTime));
			startPlayerProgressUpdater();
		} else {
			seekBar.setProgress(0);
			meter_stop.setText(getTimeString(0L));
			meter_play.setText(getTimeString(0L));
		}
	}

	// Move the forward time bar.
	private static void startPlayerProgressUpdater() {
		// Updates the bar and elapsed timer, then reposts itself on the static handler every 1000
		// ms. The chain ends on the first tick after playback stops.
		if (mp != null && mp.isPlaying()) {
			int currentPosition = mp.getCurrentPosition();
			seekBar.setProgress(currentPosition);
			meter_play.setText(getTimeString(currentPosition));
			if (mp.isPlaying()) {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						startPlayerProgressUpdater();
					}
				}, 1000);
			} else {
				mp.pause();
				seekBar.setProgress(0);
				meter_play.setText(getTimeString(0L));
				meter_stop.setText(getTimeString(0L));
			}
		}
	}
	
	/**
	 * Used for list-tap stops and track completion. It leaves the UI showing the play icon with
	 * the time bar reset.
	 */
	private void stopMediaPlayer() {
		stopPlayer(getApplicationContext());
		Button_Start.setImageResource(R.drawable.icon_play);
		close_notification();
		updateMP3TimeBar();
	}
	
	private MaxInterstitialAd interstitialAd;
	/**
	 * Shared backoff counter for all ad objects. Any successful load resets it, and any failed
	 * load raises it.
	 */
	private int retryAttempt;

	private MaxRewardedAd rewardedAd;
	/**
	 * counter counts list taps toward an interstitial, and rewardedCounter counts them toward a
	 * rewarded ad.
	 */
	private int counter = 0;
	private int rewardedCounter = 0;

	/**
	 * The SDK initialization callback is empty, so the banner, interstitial and rewarded ads are
	 * created and loaded right away. The banner is added to the my_Ads_id container.
	 */
	private void initAdvertConfig() {
		AppLovinSdk.getInstance( this ).setMediationProvider( "max" );
		AppLovinSdk.initializeSdk( this, new AppLovinSdk.SdkInitializationListener() {
		    @Override
		    public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
		    {
		    }
		} );

		// Load ads
		adView = new MaxAdView( getString(R.string.applovinBanner), this );
		adView.setListener( this );
		((ViewGroup) findViewById(R.id.my_Ads_id)).addView( adView );
		adView.loadAd();
		
		interstitialAdAds();
		rewardedAds();
		
		// Each check raises its counter to 1, below its threshold, and both are then reset. Both
		// counters therefore start from 0.
		checkAdsCount();
		counter = 0;
		checkAdsRewarded();
		rewardedCounter = 0;
	}
	
	/**
	 * When ads are not removed, the third tap tries an interstitial. An unready ad leaves counter
	 * at 3 or more, so every later tap tries again until one shows.
	 */
	private void checkAdsCount() {
		if(!MusicApplication.areAdsRemoved) {
			counter++;
			if(counter >= 3)
				displayInterstitial();
		}
	}
	
	/**
	 * Same scheme with a threshold of 7 taps, skipped entirely once adsRewarded is true.
	 */
	private void checkAdsRewarded() {
		if(!MusicApplication.adsRewarded) {
			rewardedCounter++;
			if(rewardedCounter >= 7)
				playRewardedAds();
		}
	}

	public void displayInterstitial()	{
		// If an ad is ready to be shown, then show it
		if ( interstitialAd.isReady() ) {
			counter = 0;
			interstitialAd.showAd();
			interstitialAdAds();
		}
		// Otherwise, only log it
		else {
			Log.d( TAG, "The interstitial ad wasn't ready yet." );
		}
	}
	
	public void playRewardedAds()	{
		// If an ad is ready to be shown, then show it
		if ( rewardedAd.isReady() ) {
			rewardedCounter = 0;
			rewardedAds();
			rewardedAd.showAd();
		}
		// Otherwise, only log it
		else {
			Log.d( TAG, "The rewarded ad wasn't ready yet." );
		}
	}
	
	@Override
	public void onAdLoaded(MaxAd ad) {
		// Reset retry attempt
		retryAttempt = 0;
	}

	@Override
	public void onAdLoadFailed(String adUnitId, MaxError error) {
		// Ad failed to load
		// Retry with exponentially higher delays up to a maximum delay (in this case 64 seconds)
		retryAttempt++;
		// The delay is 2 to the power min(6, retryAttempt) seconds: attempt 1 waits 2 s, attempt 3
		// waits 8 s, and attempt 6 or later waits 64 s.
		long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				// Both full-screen ads reload whichever ad failed, since this callback receives
				// only the ad unit id.
				rewardedAd.loadAd();
				interstitialAd.loadAd();
			}
		}, delayMillis );
	}

	@Override
	public void onAdDisplayed(MaxAd ad) { }

	@Override
	public void onAdHidden(MaxAd ad) {
		// Loads fresh interstitial and rewarded ads after any ad closes, so the next threshold has
		// one ready.
		interstitialAd.loadAd();
		rewardedAd.loadAd();
	}

	@Override
	public void onAdClicked(MaxAd ad) { }

	@Override
	public void onUserRewarded(final MaxAd ad, final MaxReward reward)
	{
		// Rewarded ad was displayed and user should receive the reward
	}

	@Override
	public void onAdDisplayFailed(MaxAd ad, MaxError error)
	{
		// Ad failed to display, load the next ads
		interstitialAd.loadAd();
		rewardedAd.loadAd();
	}

	@Override
	public void onAdExpanded(MaxAd maxAd) {

	}

	@Override
	public void onAdCollapsed(MaxAd maxAd) {

	}

	@Override
	public void onRewardedVideoStarted(MaxAd ad) {

	}

	@Override
	public void onRewardedVideoCompleted(MaxAd ad) {

	}

	private void interstitialAdAds(){
		try {
			interstitialAd = new MaxInterstitialAd( getString(R.string.applovinFullPage), this);
			interstitialAd.setListener(this);
			interstitialAd.loadAd();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void rewardedAds() {
		try {
			rewardedAd = MaxRewardedAd.getInstance( getString(R.string.applovinRewarded), this);
			rewardedAd.setListener(this);
			rewardedAd.loadAd();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Focus is requested once for the music stream and released in onDestroy. onAudioFocusChange
	 * does nothing, so playback does not react to focus loss.
	 */
	private void initAudioManager() {
		manager = (AudioManager) getSystemService(AUDIO_SERVICE);
		manager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		manager.abandonAudioFocus(this);
		adView.destroy();
		interstitialAd.destroy();
		handler.removeCallbacksAndMessages(null);
	}
	 
	@Override
    public void onAudioFocusChange(int focusChange) {
    }
	
	/**
	 * Clearing first keeps the static lists from growing each time the activity is created.
	 * Entries are added in pairs so index i in musicFiles and musicTitles always refer to the same
	 * track.
	 */
	private void mainList() {
		musicFiles.clear();
		musicTitles.clear();

		musicFiles.add("a1.mp3");
		musicTitles.add(getString(R.string.a1));
		musicFiles.add("a2.mp3");
		musicTitles.add(getString(R.string.a2));
		musicFiles.add("a3.mp3");
		musicTitles.add(getString(R.string.a3));
		musicFiles.add("a4.mp3");
		musicTitles.add(getString(R.string.a4));
		musicFiles.add("a5.mp3");
		musicTitles.add(getString(R.string.a5));
		musicFiles.add("a6.mp3");
		musicTitles.add(getString(R.string.a6));
		musicFiles.add("a7.mp3");
		musicTitles.add(getString(R.string.a7));
		musicFiles.add("a8.mp3");
		musicTitles.add(getString(R.string.a8));
		musicFiles.add("a9.mp3");
		musicTitles.add(getString(R.string.a9));
		musicFiles.add("a10.mp3");
		musicTitles.add(getString(R.string.a10));
		musicFiles.add("a11.mp3");
		musicTitles.add(getString(R.string.a11));
		musicFiles.add("a12.mp3");
		musicTitles.add(getString(R.string.a12));
		musicFiles.add("a13.mp3");
		musicTitles.add(getString(R.string.a13));
		musicFiles.add("a14.mp3");
		musicTitles.add(getString(R.string.a14));
		musicFiles.add("a15.mp3");
		musicTitles.add(getString(R.string.a15));
		musicFiles.add("a16.mp3");
		musicTitles.add(getString(R.string.a16));
		musicFiles.add("a17.mp3");
		musicTitles.add(getString(R.string.a17));
		musicFiles.add("a18.mp3");
		musicTitles.add(getString(R.string.a18));
		musicFiles.add("a19.mp3");
		musicTitles.add(getString(R.string.a19));
		musicFiles.add("a20.mp3");
		musicTitles.add(getString(R.string.a20));
		musicFiles.add("a21.mp3");
		musicTitles.add(getString(R.string.a21));
		musicFiles.add("a22.mp3");
		musicTitles.add(getString(R.string.a22));
		musicFiles.add("a23.mp3");
		musicTitles.add(getString(R.string.a23));
		musicFiles.add("a24.mp3");
		musicTitles.add(getString(R.string.a24));
		musicFiles.add("a25.mp3");
		musicTitles.add(getString(R.string.a25));
		musicFiles.add("a26.mp3");
		musicTitles.add(getString(R.string.a26));
		musicFiles.add("a27.mp3");
		musicTitles.add(getString(R.string.a27));
		musicFiles.add("a28.mp3");
		musicTitles.add(getString(R.string.a28));
		musicFiles.add("a29.mp3");
		musicTitles.add(getString(R.string.a29));
		musicFiles.add("a30.mp3");
		musicTitles.add(getString(R.string.a30));
		musicFiles.add("a31.mp3");
		musicTitles.add(getString(R.string.a31));
		musicFiles.add("a32.mp3");
		musicTitles.add(getString(R.string.a32));
		musicFiles.add("a33.mp3");
		musicTitles.add(getString(R.string.a33));
		musicFiles.add("a34.mp3");
		musicTitles.add(getString(R.string.a34));
		musicFiles.add("a35.mp3");
		musicTitles.add(getString(R.string.a35));
		musicFiles.add("a36.mp3");
		musicTitles.add(getString(R.string.a36));

		// Needs both lists filled first, since it indexes them with the saved position.
		mediaPosition();

		MusicApplication.verifyStoragePermissions(this);

	}

	/**
	 * Stops any playback and selects the last listened file, or index 0, without starting it.
	 */
	private void mediaPosition() {
		stopPlayer(getApplicationContext());
		int positionSurname = getPosition();
		MusicApplication.currentTitle = MusicApplication.musicTitles.get(positionSurname);
		MusicApplication.currentFile = MusicApplication.musicFiles.get(positionSurname);
	}

	private int getPosition() {
		// indexOf matches the saved file name exactly, with case. A missing or never-saved name
		// gives -1, which becomes 0.
		int pos = MusicApplication.musicFiles.indexOf(MusicApplication.getPrefText("lastListenedMediaName", getApplicationContext()));
		if(pos < 0)
			pos = 0;
		return pos;
	}
}
