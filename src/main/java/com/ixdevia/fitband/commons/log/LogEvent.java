/*
 * Carries one message string as the payload LogUtil.postLog posts on EventBus; the no-argument
 * constructor leaves message null.
 */
package com.ixdevia.fitband.commons.log;

public class LogEvent {

    public String message;



    public LogEvent() {}

    public LogEvent(String message) {
        this.message = message;
    }
}
