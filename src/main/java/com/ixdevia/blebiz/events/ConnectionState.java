package com.ixdevia.blebiz.events;

import org.greenrobot.eventbus.c;

public enum ConnectionState {
	disconnected, connected, ready;

	public static void post(ConnectionState state) {
		c.a().c(state);
	}
}
