/*
 * Calls MusicSet's musicApi.request(null) off the main thread; doInBackground forwards to
 * fetchData, and the null result means nothing is delivered back.
 */
package com.ixdevia.iwan2.module.music;

import android.os.AsyncTask;

class MusicSetLoadTask extends AsyncTask<Void, Void, Void> {
    final MusicSet musicSet;

    MusicSetLoadTask(MusicSet musicset) {
        super();
        musicSet = musicset;
    }

    protected Void doInBackground(Void[] avoid) {
        return fetchData(avoid);
    }

    protected Void fetchData(Void... avoid) {
        musicSet.musicApi.request(null);
        return null;
    }
}
