package com.valsafen.android.internal.util;

/**
 * Build-time switches.
 */
public class BuildFlags {
    /**
     * The Crosswalk web view is not part of this build.
     */
    public static final boolean FORCE_XWALK = false;
}
