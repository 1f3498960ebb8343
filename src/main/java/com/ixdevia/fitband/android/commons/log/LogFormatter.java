/*
 * Formats a log record as its level, a space, the record time in UTC, a colon and newline, then
 * the message and a newline. The message is appended raw from getMessage, so parameter
 * placeholders are not filled in.
 */
package com.ixdevia.fitband.android.commons.log;

import java.util.logging.Formatter;
import java.util.logging.LogRecord;
import org.apache.commons.lang3.time.DateFormatUtils;

final class LogFormatter extends Formatter {

    @Override
    public String format(LogRecord record) {

        StringBuffer sb = new StringBuffer();
        sb.append(record.getLevel());
        sb.append(" ");
        // A record at 1500 ms after the epoch at level INFO gives the header "INFO 1970-01-01
        // 00:00:01.500:".
        sb.append(DateFormatUtils.formatUTC(record.getMillis(),
                "yyyy-MM-dd HH:mm:ss.S"));
        sb.append(":\n");
        sb.append(record.getMessage());
        sb.append("\n");

        return sb.toString();
    }


}
