/*
 * Concrete player view. Its constructor forwards every argument unchanged to the base class, so
 * all construction, wiring and teardown there apply as is.
 */
package com.valsafen.android.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.valsafen.android.api.ValsaFenConfig;

/**
 * Adds nothing to the base class. All setup happens in ValsaFenViewBase.
 */
public class ValsaFenViewImpl extends ValsaFenViewBase {

    public ValsaFenViewImpl(ViewHolder valsaFenViewHolder, FrameLayout frameLayout, Context context,
                              AttributeSet attrs, ValsaFenConfig playerConfig, boolean disableFullscreenSupport) {
        super(valsaFenViewHolder, frameLayout, context, attrs, playerConfig, disableFullscreenSupport);
    }


}
