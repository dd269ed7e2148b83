/*
 * Adaptive bitrate controls of one player: a strategy object and a target buffer, each with a
 * getter and a setter.
 */
package com.valsafen.android.api.abr;

public interface Abr {
    AbrStrategyConfiguration getAbrStrategy();
    int getTargetBuffer();
    void setAbrStrategy(AbrStrategyConfiguration abrStrategyConfiguration);
    void setTargetBuffer(int targetBuffer);
}
