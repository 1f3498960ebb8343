/*
 * Listens for ReminderSoundPlayer's local reminder broadcast. On that action only, it clears the
 * owner's playing flag and plays the loaded sound once at full volume on both channels, with no
 * loop and normal rate.
 */
package com.ixdevia.iwan2.common.server;

import android.content.Context;
import android.content.Intent;

import com.ixdevia.iwan2.common.app.broadcastreceiver.SafeBroadcastReceiver;

class ReminderReceiver extends SafeBroadcastReceiver {
	
	final ReminderSoundPlayer owner;
	
	ReminderReceiver(ReminderSoundPlayer owner) {
		this.owner = owner;
	}

	@Override
	public void onReceiveIntent(Context context, Intent intent) {
		super.onReceiveIntent(context, intent);
		final String action = intent.getAction();
		if (ReminderSoundPlayer.ACTION.equals(action)) {
			owner.playing = false;
			owner.soundPool.play(owner.soundId, 1.0f, 1.0f, 0, 0, 1.0f);
		}
	}

}
