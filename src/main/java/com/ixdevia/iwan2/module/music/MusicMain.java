/*
 * Player screen that drives MusicService through shared static fields. musicList and currentIndex
 * are handed to the service's playList and playIndex before each start, and the service's
 * isPlaying and isStopped decide the play button's label. While the screen is up, its receiver
 * takes the service's song-change, play and time broadcasts and redraws the view. The receiver is
 * registered in onInit and unregistered in release, so those two calls must stay paired.
 */
package com.ixdevia.iwan2.module.music;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.app.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The player screen: the song playing, its time, and play, next, list, library and settings
 * buttons. MusicService does the playing.
 */
public class MusicMain extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * True between resume and release. The service broadcasts a song change only while this is
	 * true.
	 */
	static boolean isShowing = false;
	static List<String> musicList = new ArrayList<String>();
	static int currentIndex = 0;

	TextView titleText;
	TextView timeText;
	Button playButton;
	ListView listView;
	MusicListAdapter listAdapter;
	private MusicMainReceiver receiver;

	@Override
	protected void onInit(Bundle savedInstanceState)
			throws ClassNotFoundException, IllegalAccessException, InstantiationException {
		super.onInit(savedInstanceState);
		setContentView(R.layout.music_main);
		titleText = (TextView) findViewById(R.id.music_title);
		timeText = (TextView) findViewById(R.id.music_time);
		playButton = (Button) findViewById(R.id.music_play);
		listView = (ListView) findViewById(R.id.music_listview);
		listView.setOnItemClickListener(this);
		MusicMainClickListener clickListener = new MusicMainClickListener(this);
		for (int id : new int[] { R.id.music_back, R.id.music_set, R.id.music_list, R.id.music_play,
				R.id.music_next, R.id.music_last }) {
			findViewById(id).setOnClickListener(clickListener);
		}
		timeText.setOnTouchListener(new MusicMainTouchListener(this));
		// The list is read only when it is empty, so a list already loaded at login or by the
		// library screen is kept.
		if (musicList.isEmpty()) {
			musicList = MusicLib.loadSongs(this);
		}
		receiver = new MusicMainReceiver(this);
		IntentFilter filter = new IntentFilter("com.music.exist");
		filter.addAction("com.music.play");
		filter.addAction("com.fitband.currentTime");
		registerReceiver(receiver, filter);
	}

	@Override
	protected void resumeTasks() {
		isShowing = true;
		refreshView();
	}

	@Override
	protected void release() {
		super.release();
		isShowing = false;
		unregisterReceiver(receiver);
	}

	/**
	 * Shows or hides the play list.
	 */
	void showMusicList() {
		listView.setVisibility(listView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		currentIndex = position;
		startPlay();
		refreshView();
	}

	void startPlay() {
		play(this);
	}

	/**
	 * Hands musicList to the service and plays it from currentIndex.
	 */
	static void play(Context context) {
		MusicService.playList = musicList;
		MusicService.playIndex = currentIndex;
		// A start with no action makes the service stop the current song and play playList from
		// playIndex.
		context.startService(new Intent(context, MusicService.class));
	}

	void pauseOrResume() {
		// With ACTION_PLAY the service toggles pause. If nothing is loaded, it plays from
		// playIndex instead.
		startService(new Intent(this, MusicService.class).setAction(MusicService.ACTION_PLAY));
	}

	void playNext() {
		if (!musicList.isEmpty()) {
			MusicService.playList = musicList;
			// The service takes this broadcast through its own receiver. An empty list sends
			// nothing.
			sendBroadcast(new Intent(MusicService.ACTION_NEXT));
		}
	}

	void refreshView() {
		listAdapter = new MusicListAdapter(this, MusicLib.songNames(musicList));
		listAdapter.setSelectedPosition(currentIndex);
		listView.setAdapter(listAdapter);
		// When currentIndex is past the end of the list, e.g. index 0 of an empty list, the title
		// is left blank.
		titleText.setText(currentIndex < musicList.size() ? MusicLib.songName(musicList.get(currentIndex)) : "");
		// A paused song has isPlaying false while isStopped stays false, so both flags are
		// checked. The label shows pause only while a song is sounding.
		boolean playing = MusicService.isPlaying && !MusicService.isStopped;
		playButton.setText(playing ? R.string.music_pause : R.string.music_play);
	}

	void showTime(int seconds) {
		// Shows minutes and seconds with two digits each: 125 seconds shows "02:05".
		timeText.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
	}
}
