/*
 * Checked exception that the reflection helpers throw in place of the reflective exceptions they
 * catch, optionally keeping the original as its cause.
 */
package com.valsafen.android.internal.util.reflection;

/**
 * Exception to wrap reflection errors.
 */
public class ReflectionException extends Exception {
    public ReflectionException(String message) {
        super(message);
    }

    public ReflectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
