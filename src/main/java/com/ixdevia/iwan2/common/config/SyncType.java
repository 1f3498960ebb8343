/*
 * Sync kinds with their integer codes; value differs from ordinal, for example wholeDay is 1 and
 * sleep is 0.
 */
package com.ixdevia.iwan2.common.config;

public enum SyncType {

    wholeDay(1),

    sleep(0),

    intel(2),

	realtime(3);

    public final int value;

    private SyncType(final int value) {
        this.value = value;
    }

}
