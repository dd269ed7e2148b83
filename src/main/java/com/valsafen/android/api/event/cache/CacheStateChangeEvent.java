/*
 * Cache state change event; it adds nothing beyond the CacheEvent family bound.
 */
package com.valsafen.android.api.event.cache;

public interface CacheStateChangeEvent extends CacheEvent<CacheStateChangeEvent> {

}
