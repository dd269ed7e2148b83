/*
 * Picks the configuration a player view starts with.
 */
package com.valsafen.android.internal.util;

import android.content.Context;
import android.util.AttributeSet;

import com.valsafen.android.api.ValsaFenConfig;

/**
 * The configuration a player view starts with: the one given in code, or the defaults for a view
 * inflated from a layout.
 */
public class ConfigResolver {

    public static ValsaFenConfig resolve(Context context, ValsaFenConfig config, AttributeSet attrs) {
        // A null config yields a new default-built ValsaFenConfig on each call; context and attrs
        // don't change the result.
        return config != null ? config : new ValsaFenConfig.Builder().build();
    }
}
