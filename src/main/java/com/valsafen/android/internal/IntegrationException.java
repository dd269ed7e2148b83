package com.valsafen.android.internal;

/**
 * Thrown when a part of the player is used that is gone or was never set up.
 */
public class IntegrationException extends RuntimeException {
}
