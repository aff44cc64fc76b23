/*
 * Plays one video in a CustomVideoView, taken from the "url" extra as a URI or from the "path"
 * extra as a file path, and shows a buffering dialog until the player is prepared. Once prepared,
 * a one-second Timer adds to watchedDuration on each tick while the play/pause listener reports
 * playback. When the video completes, the content is marked watched, a log row carrying the
 * counted seconds is written, and the activity finishes. Going back after preparation writes the
 * same log row. The timer is cancelled on completion, on back and on destroy.
 */
package com.renrinex.pmc.promotions.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.MediaController;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.renrinex.pmc.R;
import com.renrinex.pmc.database.GetDataFromDB;
import com.renrinex.pmc.promotions.common.Queries;
import com.renrinex.pmc.promotions.database.CategoryDAO;
import com.renrinex.pmc.promotions.utils.UtilDeclarations;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.Timer;
import java.util.TimerTask;

public class VideoActivity extends AppCompatActivity{
	  private CustomVideoView videoview;
	  public int lastposition;
	 /**
	  * Replaced by the "url" or "path" extra; when neither extra is present, no source is ever
	  * given to the view.
	  */
	 private String VideoURL="http://clips.vorwaerts-gmbh.de/VfE_html5.mp4";
	 MediaController mediacontroller;
	 private ProgressDialog pDialog;
	 CategoryDAO categoryDAO;
	private int parentCatId,contentId;
	private Context context;
	private int contextID;
	private boolean isDownloaded,downloadedNow;
	private int PdaId;
	private boolean isPlaying;
	/**
	 * Counts seconds only while isPlaying is true; it is changed only on the UI thread.
	 */
	private int watchedDuration=0;
	private Timer timer;
	@Override
	protected void onResume() {
		super.onResume();
		lastposition=videoview.getCurrentPosition();
	}

	@Override
	protected void onDestroy() {
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	@Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_video);
			context =this;
	        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
			categoryDAO=new CategoryDAO(VideoActivity.this);
	        setSupportActionBar(toolbar);
			// When both extras are present, "url" wins; the same order decides between URI and
			// path when the source is set below.
			if(getIntent().hasExtra("url")){
				VideoURL = getIntent().getStringExtra("url");
			}
			else if(getIntent().hasExtra("path")){
				VideoURL = getIntent().getStringExtra("path");
			}
			// Missing ids default to 0 and are still written to the log as 0.
			parentCatId =getIntent().getIntExtra("parentCatId", 0);
			contentId=getIntent().getIntExtra("contentId", 0);
			getIntent().getExtras();
			isDownloaded = getIntent().getBooleanExtra("isDownloaded", false);
			downloadedNow = getIntent().getBooleanExtra("downloadedNow", false);
			PdaId = getIntent().getIntExtra("PdaId", 0);

	        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
	        fab.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
	                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
	                        .setAction("Action", null).show();
	            }
	        });
			try {
				// Looks up the context id for contentId in the database; if the lookup throws,
				// contextID stays 0 and is logged as 0.
				contextID = GetDataFromDB.getInstance().getIntValue(Queries.getInstance().getContextIDQry(contentId));
			} catch (Exception e) {
				e.printStackTrace();
			}
			setContentView(R.layout.content_video);
			videoview = (CustomVideoView) findViewById(R.id.VideoView);
			if(getIntent().hasExtra("url")){

				Uri video = Uri.parse(VideoURL);
				videoview.setVideoURI(video);

			}
			else if(getIntent().hasExtra("path")){

				videoview.setVideoPath(VideoURL);

			}
			// The dialog stays up until onPrepared dismisses it; whether it is still showing also
			// decides the back-button path.
			pDialog = new ProgressDialog(VideoActivity.this);
			pDialog.setTitle("  Streaming.Please Wait ");
			pDialog.setMessage("Buffering...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
			try {
				//Start the MediaController
				mediacontroller = new MediaController(VideoActivity.this);
				mediacontroller.setAnchorView(videoview);
				videoview.setMediaController(mediacontroller);
			} catch (Exception e) {
				Log.e("Error", e.getMessage());
				e.printStackTrace();
			}
			try {
				videoview.requestFocus();
				// Dismisses the dialog, hides the controller, marks playback as running and starts
				// the one-second counter.
				videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						if (pDialog != null && pDialog.isShowing()) {
							pDialog.dismiss();
						}
						if (mediacontroller.isShowing()) {
							mediacontroller.hide();
						}
						isPlaying=true;
						timerCounter();

					}
				});

				// These callbacks only flip isPlaying, so a pause stops the counting while the
				// timer keeps ticking.
				videoview.setPlayPauseListener(new CustomVideoView.PlayPauseListener() {
					@Override
					public void onPlay() {
						isPlaying=true;
						System.out.println("Play!");
					}

					@Override
					public void onPause() {
						isPlaying=false;
						System.out.println("Pause!");
					}
				});

				videoview.start();
				while (videoview.isPlaying()) {
					lastposition=videoview.getCurrentPosition();


					Log.d("CurrentPosition", String.valueOf(lastposition / 1000));
				}
				videoview.setMediaController(mediacontroller);
				// Stores watch status 1 for contentId, logs the counted seconds, stops the timer
				// and closes the screen.
				videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						CategoryDAO categoryDAO = new CategoryDAO(context);
						categoryDAO.updateWatchStatus("WatchStatus",contentId,1);
						VideoActivity.this.categoryDAO.insertContentLog(contentId, parentCatId, PdaId,
								new CategoryDAO(context).getUserId(),UtilDeclarations.getDateTimeForLogs(),
								isDownloaded,downloadedNow,contextID,"DURATION",watchedDuration,contentId,"ContentID");
						if (timer != null) {
							timer.cancel();
						}

						finish();
					}
				});

			} catch (Exception e) {
				Log.e("Error", e.getMessage());
				e.printStackTrace();
			}
	    }

	@Override
	public void onBackPressed() {

		if (timer != null) {
			timer.cancel();
		}
		// While the dialog is still showing, the player has not been prepared yet, so back only
		// dismisses it and leaves without logging.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
			super.onBackPressed();
		} else {
			// Replaces the PdaId taken from the intent with the one stored by CategoryDAO; a
			// non-numeric stored value makes parseInt throw.
			PdaId = Integer.parseInt(new CategoryDAO(context).getPdaId());
			lastposition = videoview.getCurrentPosition();
			categoryDAO.insertContentLog(contentId, parentCatId, PdaId,
					new CategoryDAO(context).getUserId(), UtilDeclarations.getDateTimeForLogs(),
					isDownloaded, downloadedNow, contextID, "DURATION", watchedDuration, contentId, "ContentID");
			super.onBackPressed();
		}
	}
	/**
	 * Cancels any earlier timer first, so a second prepare cannot make two counters add to
	 * watchedDuration.
	 */
	private void timerCounter(){
		if (timer != null) {
			timer.cancel();
		}
		 timer = new Timer();
		TimerTask myTask = new TimerTask() {
			@Override
			public void run() {
				// Posts the increment to the UI thread, where isPlaying is also set, so both are
				// read and written on one thread.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if(isPlaying) {
							watchedDuration++;
							Log.d("Video watch duration","duration---"+watchedDuration);
						}
					}
				});
			}
		};

		// The first tick runs at once (delay 0) and then every 1000 ms, so five full seconds of
		// playback give a count of 6.
		timer.schedule(myTask, 0, 1000);

	}


}
