package com.ixdevia.iwan2.module.music;

import com.ixdevia.iwan2.common.server.CloudSettingsManager;

/**
 * Reads the stored music setting (off the main thread, from MusicSetLoadTask) and shows it on
 * the settings screen.
 */
class MusicApi {
	final MusicSet musicSet;

	MusicApi(MusicSet musicSet) {
		this.musicSet = musicSet;
	}

	void request(Object params) {
		final String setting = new CloudSettingsManager(musicSet).getMusic();
		musicSet.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				musicSet.showSetting(setting);
			}
		});
	}
}
