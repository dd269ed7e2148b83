/*
 * Holds the VR view settings in Java fields and mirrors each accepted change into the player's
 * JavaScript object through the bridge, addressed by the reference in PLAYER_VR_JS. Getters return
 * only these cached fields and never read a value back from JavaScript. Listener registration is
 * forwarded to the shared player event dispatcher with this object as the target. javaScript and
 * playerEventDispatcher must be assigned before use, or calls fail with NullPointerException.
 */
package com.valsafen.android.internal.vr;

import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.vr.VREvent;
import com.valsafen.android.api.vr.VR;
import com.valsafen.android.api.vr.VRDirection;
import com.valsafen.android.api.vr.VRState;
import com.valsafen.android.internal.event.AbstractEventDispatcher;
import com.valsafen.android.internal.event.InternalEventDispatcher;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json.GsonHelper;

public class PlayerVR implements VR, InternalEventDispatcher<VREvent> {

    public JavaScriptBridge javaScript;
    public String PLAYER_VR_JS;
    public VRDirection direction;
    public VRState state;
    public double verticalFOV;
    public boolean stereo;
    public AbstractEventDispatcher playerEventDispatcher;

    @Override
    public <T extends VREvent> void addEventListener(EventType<T> type, EventListener<? super T> listener) {
        this.playerEventDispatcher.addEventListener(this, type, listener);
    }

    @Override
    public VRDirection getDirection() {
        return direction;
    }

    @Override
    public String getJsRef() {
        return PLAYER_VR_JS;
    }

    @Override
    public AbstractEventDispatcher getPlayerEventDispatcher() {
        return playerEventDispatcher;
    }

    @Override
    public VRState getState() {
        return state;
    }

    @Override
    public boolean getStereo() {
        return stereo;
    }

    @Override
    public double getVerticalFOV() {
        return verticalFOV;
    }

    @Override
    public <T extends VREvent> void removeEventListener(EventType<T> type, EventListener<? super T> listener) {
        this.playerEventDispatcher.removeEventListener(this, type, listener);
    }

    @Override
    public void setDirection(VRDirection direction) {
        if (direction == null) {
            return;
        }
        this.direction = direction;
        // Assigns the Gson JSON of the direction to the JavaScript object's direction property,
        // and NOOP_HANDLER discards the result. A null direction returns earlier, leaving both the
        // field and the JavaScript side unchanged.
        javaScript.execute(this.getJsRef() + ".direction = " + GsonHelper.toJson(direction), JavaScriptBridge.NOOP_HANDLER);
    }

    @Override
    public void setStereo(boolean stereo) {
        // No check here: the boolean is written as the literal true or false, and the JavaScript
        // call is issued before the field is updated.
        javaScript.executeIgnoringResult(PLAYER_VR_JS + ".stereo = " + stereo );
        this.stereo = stereo;
    }

    @Override
    public void setVerticalFOV(double verticalFOV) {
        // Accepts 0 to 180 inclusive. For example, 200 or -1 returns without changing the field or
        // sending anything, while 90 sets both.
        if (verticalFOV < 0 || verticalFOV > 180) {
            return;
        }
        this.verticalFOV = verticalFOV;
        javaScript.execute(this.getJsRef() + ".verticalFOV = " + verticalFOV, JavaScriptBridge.NOOP_HANDLER);
    }
}
