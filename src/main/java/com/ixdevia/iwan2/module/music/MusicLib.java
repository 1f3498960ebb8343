/*
 * Scans the public music folder into the shared song list each time the library screen opens and
 * shows the songs by name. A tap starts that song and closes the screen. The static loadSongs,
 * songName and songNames are also used by the player screen, the service and MusicHelper, so every
 * screen gets the same order and names.
 */
package com.ixdevia.iwan2.module.music;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.app.activity.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The phone's songs: the audio files under its music folder. Opening the screen reads the folder
 * again into MusicMain.musicList; a tap plays that song.
 */
public class MusicLib extends BaseActivity
		implements AdapterView.OnItemClickListener, View.OnClickListener {
	private static final String[] AUDIO_TYPES = { ".mp3", ".m4a", ".aac", ".wav", ".ogg", ".flac", ".amr" };

	@Override
	protected void onInit(Bundle savedInstanceState)
			throws ClassNotFoundException, IllegalAccessException, InstantiationException {
		super.onInit(savedInstanceState);
		setContentView(R.layout.music_lib);
		findViewById(R.id.music_back).setOnClickListener(this);
		// The rescanned list replaces the shared one, so the positions shown here are indexes into
		// MusicMain.musicList.
		MusicMain.musicList = loadSongs(this);
		MusicListAdapter adapter = new MusicListAdapter(this, songNames(MusicMain.musicList));
		adapter.setSelectedPosition(MusicMain.currentIndex);
		ListView listView = (ListView) findViewById(R.id.music_lib_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped row's position is the song's index, because the adapter was built from this
		// same list in this order.
		MusicMain.currentIndex = position;
		MusicMain.play(this);
		finish();
	}

	/**
	 * Paths of the audio files under the public music folder and its subfolders, sorted by song name.
	 */
	static List<String> loadSongs(Context context) {
		List<String> songs = new ArrayList<String>();
		collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), songs);
		// Songs are sorted by file name without extension, ignoring case, whatever folder holds
		// them: "b/Apple.mp3" comes before "a/banana.ogg".
		Collections.sort(songs, new Comparator<String>() {
			@Override
			public int compare(String a, String b) {
				return songName(a).compareToIgnoreCase(songName(b));
			}
		});
		return songs;
	}

	private static void collect(File dir, List<String> songs) {
		File[] files = dir.listFiles();
		// listFiles gives null for a missing or unreadable folder, and that folder is then
		// skipped.
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				collect(file, songs);
				continue;
			}
			for (String type : AUDIO_TYPES) {
				// The extension test ignores case, so "Song.MP3" counts, and the break ends the
				// check at the first match.
				if (file.getName().toLowerCase().endsWith(type)) {
					songs.add(file.getPath());
					break;
				}
			}
		}
	}

	/**
	 * The file name without its folder and extension.
	 */
	static String songName(String path) {
		String name = new File(path).getName();
		int dot = name.lastIndexOf('.');
		// dot > 0 keeps a name whose only dot is its first character whole, so ".mp3" stays
		// ".mp3", while "a.b.mp3" becomes "a.b".
		return dot > 0 ? name.substring(0, dot) : name;
	}

	static String[] songNames(List<String> paths) {
		String[] names = new String[paths.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = songName(paths.get(i));
		}
		return names;
	}

	public static void start(Context context) {
		context.startActivity(new Intent(context, MusicLib.class));
	}
}
