package com.valsafen.android.internal.global;

import android.content.Context;

import com.valsafen.android.internal.ValsaFenViewBase;

/**
 * Player core that is constructed without a player view.
 */
public class ContextAwareCore extends ValsaFenViewBase {

    /**
     * A core has no player view, so it is given a Context through this field.
     */
    public Context context;

    protected ContextAwareCore() {
        // No view, attributes or parent are given, so this core has no UI.
        super(null, null, null, null, null, false);
    }
}
