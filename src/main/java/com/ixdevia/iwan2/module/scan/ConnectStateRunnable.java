/*
 * Carries one ConnectionState onto the UI thread and hands it to the fragment's settings view,
 * which goes back when the state is not ready.
 */
package com.ixdevia.iwan2.module.scan;

import com.ixdevia.blebiz.events.ConnectionState;

class ConnectStateRunnable implements Runnable {
    final BandSettingsFragment owner;
    final ConnectionState state;

    ConnectStateRunnable(BandSettingsFragment owner, ConnectionState state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public void run() {
        owner.settingsView.updateState(state);
    }
}
