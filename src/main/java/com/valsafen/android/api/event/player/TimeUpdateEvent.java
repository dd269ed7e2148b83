/*
 * Time update event with the current time and the current program date-time as a Date.
 */
package com.valsafen.android.api.event.player;

import java.util.Date;

public interface TimeUpdateEvent extends PlayerEvent<TimeUpdateEvent> {
    Date getCurrentProgramDateTime();
    double getCurrentTime();
}
