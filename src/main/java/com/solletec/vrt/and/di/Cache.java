package com.solletec.vrt.and.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Identifies a {@link java.io.File} location as an HTTP cache persistence directory.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface Cache {
}
