/*
 * Plays videos and short audio clips for a web page. The page calls the mediaJsInterface bridge,
 * which drives a VideoView and a pool of five MediaPlayers that play files from the download
 * directory. It overrides WebActivity's lifecycle hooks: suspend pauses all playback and remembers
 * the video position, resumeTasks restores it, and finish releases the players. Window flags
 * follow playback, with the screen kept on while video plays, and follow orientation, with
 * fullscreen in landscape.
 */
package com.ixdevia.iwan2.module.web;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.VideoView;

import com.ixdevia.fitband.commons.log.SimpleLogger;
import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.util.LogUtils;
import com.ixdevia.iwan2.common.api.ble.AtCommands;
import com.ixdevia.iwan2.common.api.webjs.WebViewScripts;
import com.ixdevia.iwan2.common.config.StoragePaths;
import org.apache.commons.lang3.StringUtils;

/**
 * 描述：视频图片播放
 * 供web js调用
 */

public class MediaWebActivity extends WebActivity {
	//video播放器
	VideoView videoView;
	/**ping播放器*/
	MediaPlayer[] mediaPlayers;
	/**ping资源是否已经准备好*/
	private boolean[] playerPrepared;
	/**
	 * Set by pauseVideo and used up by resumeVideo, so a resume only restarts video that a pause
	 * stopped. stopVideo clears it.
	 */
	private boolean resumeNeeded = false;
	private int resumePosition = 0;
	/**
	 * Size of the pool of audio players created in initWebView.
	 */
	private final int playerCount = 5;
	boolean looping = false;

	@Override
	protected void initWebView() {
		SimpleLogger.info2("media web onCreate");
		// Here PARAM_02 is a boolean fullscreen flag that stopMedia reads again. WebActivity reads
		// the same key as a style string.
		url = getIntent().getStringExtra("PARAM_01");
		boolean isFullScreen = getIntent().getBooleanExtra("PARAM_02", false);
		if (isFullScreen) {
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView(R.layout.activity_media_base);
		// Replaces WebActivity's setup completely, taking the BizWebView from the layout instead
		// of building one.
		this.webView = (BizWebView) findViewById(R.id.activity_media_web);
		this.webView.setBleReady(getIntent().getBooleanExtra("PARAM_03", false));

		this.webView.setBackBtnEvent(new CloseClickListener(this));
		// Both the wrapper and the inner WebView get a fully transparent colour (ARGB 0).
		webView.setBackgroundColor(0x00000000);
		this.webView.getWebView().setBackgroundColor(0x00000000);

		// Exposed to the page as window.mediaJsInterface.
		this.webView.addJsInterface(new MediaJsBridge(MediaWebActivity.this), "mediaJsInterface");

		videoView = (VideoView) findViewById(R.id.videoPlayer);
		videoView.setOnCompletionListener(new MediaCompletionListener(this));

		MediaPreparedListener mediaPreparedListener = new MediaPreparedListener(this);

		mediaPlayers = new MediaPlayer[playerCount];
		playerPrepared = new boolean[mediaPlayers.length];
		for (int j = 0; j < mediaPlayers.length; j++) {
			MediaPlayer mp = new MediaPlayer();
			mediaPlayers[j] = mp;
			mp.setOnPreparedListener(mediaPreparedListener);
			playerPrepared[j] = false;
		}

		// Loads the url read from PARAM_01.
		reloadPage();
	}

	/**
	 * 准备并播放
	 * */
	void prepareAndPlay(MediaPlayer player, String name, boolean looping) {
		// stop and reset return the player to idle so a new data source can be set. The path is
		// the download directory plus "/" plus name, so "a.mp3" becomes "<download dir>/a.mp3".
		// Playback starts later in MediaPreparedListener; any failure is printed and the player
		// stays silent.
		try {
			player.stop();
			player.reset();
			player.setDataSource(StoragePaths.getDownloadDir(this) + "/" + name);
			player.setLooping(looping);
			player.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 播放视频
	 * */
	void playVideo(String url, boolean looping) {
		SimpleLogger.infoWithCaller(SimpleLogger.getCallerInfo(), "playVideo");
		//视频播放时保持屏幕常亮
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Stored alongside the started video for the completion listener.
		this.looping = looping;
		Uri uri = Uri.parse(url);
		videoView.setVideoURI(uri);
		videoView.start();
		videoView.requestFocus();
	}

	/**
	 * 停止视频，ping播放
	 * */
	final void stopMedia() {
		boolean isFullScreen = getIntent().getBooleanExtra("PARAM_02", false);
		SimpleLogger.infoWithCaller(SimpleLogger.getCallerInfo(), "stopMediaPlay isFullscreen = " + isFullScreen);
		// Fullscreen is cleared only when the activity was not launched fullscreen, so a
		// fullscreen launch stays fullscreen after media stops.
		if (!isFullScreen) {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		// Every pool player is stopped and reset back to idle, ready for the next prepareAndPlay.
		if (mediaPlayers != null) {
			for (MediaPlayer mp : mediaPlayers) {
				mp.stop();
				mp.reset();
			}
		}
		stopVideo();
	}

	/**
	 * 暂停视频
	 * */

	final void pauseVideo(){
		try {
			// Only a playing video saves its position. Pausing a video that is already paused
			// keeps the earlier saved state.
			if (videoView.isPlaying()) {
				SimpleLogger.info2("videoView pause");
				resumeNeeded = true;
				resumePosition = videoView.getCurrentPosition();
				videoView.pause();
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * 恢复视频
	 * */

	final void resumeVideo(){
		if (resumeNeeded) {
			try {
				SimpleLogger.info2("videoView resume");
				// Cleared before seeking, so a second resume with no new pause does nothing.
				resumeNeeded = false;
				videoView.seekTo(resumePosition);
				videoView.start();
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}catch (Exception ex){
				ex.printStackTrace();
			}
		}
	}

	/**
	 * 停止视频
	 * */
	final void stopVideo() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Clearing the resume state keeps a later resumeVideo from restarting a stopped video.
		resumeNeeded = false;
		resumePosition = 0;
		videoView.stopPlayback();
	}

	@Override
	protected void suspend() {
		SimpleLogger.info2(MediaWebActivity.class.getSimpleName() + " onPause1");
		String url2 = this.webView.getUrl();
		// Calls WebViewScripts.sendPlay on the page only when its url contains "media".
		if (!StringUtils.isBlank(url2) && url2.contains("media")) {
			WebViewScripts.sendPlay(this.webView.getWebView());
		}

		// The first exception ends the loop early, but the catch still lets pauseVideo run below.
		try {
			for (int i = 0; i < mediaPlayers.length; i++) {
				MediaPlayer mp = mediaPlayers[i];
				if (mp.isPlaying()) {
					SimpleLogger.info2("mediaPlayerFlags[" + i + "] pause");
					mp.pause();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		pauseVideo();
	}

	@Override
	protected void resumeTasks() {
		SimpleLogger.info2(MediaWebActivity.class.getSimpleName() + " onResume1");
		resumeVideo();
		Handler handler = new Handler();
		// The video resumes from its saved position. 500 ms later PauseVideoTask pauses it again
		// if it is still playing, saving the new position.
		handler.postDelayed(new PauseVideoTask(this), 500L);
	}

	@Override
	public void finish() {
		String url2 = webView.getUrl();
		// Leaving the pres_media.html page sends aerobic "0" to the band.
		if (!StringUtils.isBlank(url2) && url2.contains("pres_media.html")) {
			AtCommands.setAerobic(this, "0");
		}
		// The page is blanked before the players are released, which stops any further bridge
		// calls from the page.
		webView.loadBlankPage();
		if (mediaPlayers != null) {
			for (MediaPlayer mp : mediaPlayers) {
				if (mp != null) {
					mp.release();
				}
			}
		}
		// Clears the keep-screen-on flag and the resume state before the activity finishes.
		stopVideo();
		super.finish();
	}

	/**
	 * 屏幕旋转时展示全屏
	 * */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		LogUtils.log("onConfigurationChanged", LogUtils.getCallerInfo());
		// Landscape adds fullscreen and portrait clears it; any other orientation leaves the flags
		// unchanged.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		Handler handler = new Handler();
		// After 1000 ms, SurfaceSizeTask fixes the video surface to the display's pixel size.
		handler.postDelayed(new SurfaceSizeTask(this), 1000L);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result;
		// Back while a video plays is consumed and tells the page to give up through
		// WebViewScripts.sendGiveUp. Any other key, or back while no video plays, gets the default
		// handling.
		if (KeyEvent.KEYCODE_BACK == keyCode && videoView.isPlaying()) {
			WebViewScripts.sendGiveUp(this.webView.getWebView());
			result = true;
		} else {
			result = super.onKeyUp(keyCode, event);
		}
		return result;
	}

	public static void launch(Context context, String initialUrl, boolean bleReady) {
		// Defaults to a launch that is not fullscreen.
		launch(context, initialUrl, false, bleReady);
	}

	public static void launch(Context context, String initialUrl, boolean inFullScreen, boolean bleReady) {
		Intent intent = new Intent(context, MediaWebActivity.class);
		intent.putExtra("PARAM_01", initialUrl);
		intent.putExtra("PARAM_02", inFullScreen);
		intent.putExtra("PARAM_03", bleReady);
		context.startActivity(intent);
	}

}
