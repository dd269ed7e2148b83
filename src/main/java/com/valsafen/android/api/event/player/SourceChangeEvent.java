/*
 * Source change event with no fields, built with SourceChangeEventImpl's factory and JS processor.
 */
package com.valsafen.android.api.event.player;

public interface SourceChangeEvent extends PlayerEvent<SourceChangeEvent> {

}
