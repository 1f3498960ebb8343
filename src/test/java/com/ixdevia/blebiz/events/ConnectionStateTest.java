package com.ixdevia.blebiz.events;

import static org.junit.Assert.assertEquals;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.c;
import org.greenrobot.eventbus.m;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The band state is posted through the shrunk-name bus (ConnectionState.post) and heard both by
 * EventBus @Subscribe methods (BizWebView, BandSettingsFragment) and by @m methods registered with
 * the shrunk-name bus (MainTabFragment, HomeView), and the other way round. Those screens don't
 * build yet, so these listeners have their shapes.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionStateTest {

    /** Like BandSettingsFragment: registered with EventBus. */
    public static class SubscribeListener {
        final List<ConnectionState> heard = new ArrayList<ConnectionState>();

        @Subscribe
        public void onState(ConnectionState state) {
            heard.add(state);
        }
    }

    /** Like MainTabFragment: only @m methods, registered with c. */
    public static class ShrunkListener {
        final List<ConnectionState> heard = new ArrayList<ConnectionState>();

        @m
        public void onBleConnectStateChanged(ConnectionState state) {
            heard.add(state);
        }
    }

    private final SubscribeListener subscribeListener = new SubscribeListener();
    private final ShrunkListener shrunkListener = new ShrunkListener();

    @After
    public void unregister() {
        c.a().b(shrunkListener);
        if (EventBus.getDefault().isRegistered(subscribeListener)) {
            EventBus.getDefault().unregister(subscribeListener);
        }
    }

    @Test
    public void postedStateReachesSubscribeAndShrunkListeners() {
        EventBus.getDefault().register(subscribeListener);
        c.a().a(shrunkListener);

        ConnectionState.post(ConnectionState.ready);

        assertEquals(1, subscribeListener.heard.size());
        assertEquals(ConnectionState.ready, subscribeListener.heard.get(0));
        assertEquals(1, shrunkListener.heard.size());
        assertEquals(ConnectionState.ready, shrunkListener.heard.get(0));
    }

    @Test
    public void eventBusPostReachesShrunkListenerUntilItUnregisters() {
        c.a().a(shrunkListener);

        EventBus.getDefault().post(ConnectionState.connected);
        c.a().b(shrunkListener);
        ConnectionState.post(ConnectionState.disconnected);

        assertEquals(1, shrunkListener.heard.size());
        assertEquals(ConnectionState.connected, shrunkListener.heard.get(0));
    }
}
