/*
 * Reads and writes event time stamps in UTC, trying two ISO 8601 patterns in turn.
 * parseDate(JSONObject) never throws and falls back to the current time, while parseDate(String)
 * throws when no pattern fits.
 */
package com.valsafen.android.internal.util;

import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates as the page sends them: ISO 8601 text (as JavaScript's Date.toJSON writes it) or
 * milliseconds since the epoch.
 */
public class Constants {

    public static final String EVENT_DATE = "date";

    /**
     * Order matters: the pattern with milliseconds is tried first, so text without a fraction
     * fails it and is then taken by the second pattern.
     */
    public static final String[] ISO_8601_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX"
    };

    /**
     * The time stamp of an event: its "date", or now when it has none.
     */
    public static Date parseDate(JSONObject event) {
        Object date = event == null ? null : event.opt(EVENT_DATE);
        // Any JSON number counts as epoch milliseconds; longValue() drops a fraction, so 1500.7
        // becomes 1500.
        if (date instanceof Number) {
            return new Date(((Number) date).longValue());
        }
        if (date instanceof String) {
            Date parsed = parseDateString((String) date);
            if (parsed != null) {
                return parsed;
            }
        }
        // Reached for a missing key, JSON null, another value type or unparsable text.
        return new Date();
    }

    public static Date getDate(JSONObject event) {
        return parseDate(event);
    }

    public static Date parseDate(String date) throws ParseException {
        ParseException failure = null;
        for (String pattern : ISO_8601_PATTERNS) {
            try {
                return newFormat(pattern).parse(date);
            } catch (ParseException e) {
                failure = e;
            }
        }
        // Holds the exception of the last pattern tried.
        throw failure;
    }

    /**
     * Like {@link #parseDate(String)}, but null when the text is no date.
     */
    public static Date parseDateString(String date) {
        try {
            return date == null ? null : parseDate(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatDate(Date date) {
        // Always writes milliseconds, and with the UTC zone the offset comes out as Z.
        return newFormat(ISO_8601_PATTERNS[0]).format(date);
    }

    private static SimpleDateFormat newFormat(String pattern) {
        // A new format on each call because SimpleDateFormat is not thread-safe; Locale.US keeps
        // the digits ASCII.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }
}
