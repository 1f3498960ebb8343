/*
 * Runs SyncTask's clearPrimary and then clearSecondary on a background thread, each only if its
 * flag, fixed at construction, is set.
 */
package com.ixdevia.iwan2.common.server;

import android.os.AsyncTask;

class ClearTask extends AsyncTask<Void, Void, Void> {
    final SyncTask owner;
    final boolean clearFirst;
    final boolean clearSecond;

    ClearTask(SyncTask syncTask, boolean clear1, boolean clear2) {
        this.owner = syncTask;
        this.clearFirst = clear1;
        this.clearSecond = clear2;
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        // With both flags false the task does nothing.
        if (clearFirst)
            owner.clearPrimary();
        if (clearSecond)
            owner.clearSecondary();
        return null;
    }
}
