/*
 * Connection states, each posted as an event on the default EventBus by post.
 */
package com.ixdevia.blebiz.events;

import org.greenrobot.eventbus.EventBus;

public enum ConnectionState {
	disconnected, connected, ready;

	public static void post(ConnectionState state) {
		EventBus.getDefault().post(state);
	}
}
