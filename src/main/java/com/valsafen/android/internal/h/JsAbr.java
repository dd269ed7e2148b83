/*
 * Keeps the ABR strategy and target buffer in Java fields and pushes each change to the player.abr
 * JavaScript object as an assignment. The getters read the cached fields, never the JavaScript
 * side.
 */
package com.valsafen.android.internal.h;

import com.valsafen.android.api.abr.Abr;
import com.valsafen.android.api.abr.AbrStrategyConfiguration;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json.GsonHelper;

/**
 * SDK implementation of the abr interface.
 * @hide
 */
public class JsAbr implements Abr {

    public static final String PLAYER_ABR_JS = "player.abr";

    public final JavaScriptBridge javascript;

    public AbrStrategyConfiguration strategyConfiguration;

    /**
     * Starts at 0 and stays there until setTargetBuffer is called.
     */
    public int targetBuffer;

    /**
     * Creates a new instance.
     * @param javascript The JavaScript instance.
     */
    public JsAbr(JavaScriptBridge javascript) {
        this.javascript = javascript;
        // Starts from the builder's defaults, which are not sent to JavaScript until
        // setAbrStrategy runs.
        this.strategyConfiguration = new AbrStrategyConfiguration.Builder().build();
    }

    @Override
    public AbrStrategyConfiguration getAbrStrategy() {
        return strategyConfiguration;
    }

    @Override
    public int getTargetBuffer() {
        return targetBuffer;
    }

    @Override
    public void setAbrStrategy(AbrStrategyConfiguration strategy) {
        this.strategyConfiguration = strategy;
        // The field is updated before the bridge call. The Gson output is inlined as an object
        // literal, giving player.abr.strategy = {...}.
        String config = GsonHelper.toJson(strategy);
        javascript.evaluate(PLAYER_ABR_JS + ".strategy = " + config, JavaScriptBridge.NOOP_HANDLER);
    }

    @Override
    public void setTargetBuffer(int targetBuffer) {
        this.targetBuffer = targetBuffer;
        String config = Integer.toString(targetBuffer);
        javascript.evaluate(PLAYER_ABR_JS + ".targetBuffer = " + config, JavaScriptBridge.NOOP_HANDLER);
    }
}
