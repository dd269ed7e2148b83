/*
 * Root of the Yospace events, self-typed through E like the other event roots.
 */
package com.valsafen.android.api.event.yospace;

import com.valsafen.android.api.event.Event;

public interface YospaceEvent<E extends YospaceEvent<E>> extends Event<E> {

}
