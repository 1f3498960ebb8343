/*
 * Loads the stored music setting on a background task and shows it as a switch and a selected
 * mode. When the screen is left, it saves the setting again only if it changed. savedSetting
 * doubles as a loaded flag: it stays null until showSetting runs, and until then suspend saves
 * nothing.
 */
package com.ixdevia.iwan2.module.music;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.common.app.activity.BaseActivity;
import com.ixdevia.iwan2.common.server.CloudSettingsManager;

/**
 * Music control settings: the switch and the play mode, stored as "switch,mode" (e.g. "1,0")
 * in the music setting that the settings commit sends to the cloud.
 */
public class MusicSet extends BaseActivity {
	static final String DEFAULT_SETTING = "1,0";

	TextView stateText;
	CheckBox switchBox;
	MusicListAdapter modeAdapter;
	ListView modeListView;
	int selectedMode;
	TextView modeText;
	MusicApi musicApi;
	/**
	 * The value as loaded or last saved; leaving the screen saves only a different one.
	 */
	String savedSetting;

	@Override
	protected void onInit(Bundle savedInstanceState)
			throws ClassNotFoundException, IllegalAccessException, InstantiationException {
		super.onInit(savedInstanceState);
		setContentView(R.layout.music_set);
		findViewById(R.id.music_back).setOnClickListener(new MusicSetClickListener(this));
		stateText = (TextView) findViewById(R.id.music_state);
		modeText = (TextView) findViewById(R.id.music_mode);
		switchBox = (CheckBox) findViewById(R.id.music_switch);
		switchBox.setOnCheckedChangeListener(new MusicSetCheckedListener(this));
		modeListView = (ListView) findViewById(R.id.music_mode_list);
		modeAdapter = new MusicListAdapter(this, getResources().getStringArray(R.array.music_modes));
		modeListView.setAdapter(modeAdapter);
		modeListView.setOnItemClickListener(new MusicSetItemClickListener(this));
		musicApi = new MusicApi(this);
		// The task reads through MusicApi, which calls showSetting back on the UI thread.
		new MusicSetLoadTask(this).execute();
	}

	/**
	 * Shows a stored "switch,mode" value.
	 */
	void showSetting(String setting) {
		// With no stored value, the default is shown: switch on, mode 0.
		savedSetting = setting == null ? DEFAULT_SETTING : setting;
		// The value must hold two comma-separated parts, the second a valid index into
		// R.array.music_modes. For example, "0,2" shows the switch off and the third mode
		// selected.
		String[] parts = savedSetting.split(",");
		switchBox.setChecked("1".equals(parts[0]));
		stateText.setText(switchBox.isChecked() ? R.string.music_on : R.string.music_off);
		selectedMode = Integer.parseInt(parts[1]);
		modeAdapter.setSelectedPosition(selectedMode);
		modeAdapter.notifyDataSetChanged();
		modeText.setText(getString(R.string.music_mode_set, getModeName(selectedMode)));
	}

	String getModeName(int mode) {
		return getResources().getStringArray(R.array.music_modes)[mode];
	}

	@Override
	protected void suspend() {
		// Leaving before the load has finished saves nothing, so views that were never loaded
		// cannot overwrite the stored value.
		if (savedSetting == null) {
			return;
		}
		// Rebuilt from the views: a checked switch with mode 1 gives "1,1". If it equals
		// savedSetting, no save happens.
		String setting = (switchBox.isChecked() ? 1 : 0) + "," + selectedMode;
		if (!setting.equals(savedSetting)) {
			new CloudSettingsManager(this).setMusic(setting, false);
			savedSetting = setting;
		}
	}

	void close() {
		finish();
	}

	public static void start(Context context) {
		context.startActivity(new Intent(context, MusicSet.class));
	}
}
