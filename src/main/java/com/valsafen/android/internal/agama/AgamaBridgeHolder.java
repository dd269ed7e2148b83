/*
 * Mutable holder through which one AgamaBridge reference is shared.
 */
package com.valsafen.android.internal.agama;

public class AgamaBridgeHolder {

    public AgamaBridge agamaBridge;
}
