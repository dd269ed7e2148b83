/*
 * HTTP verbs for Request.method, which stays null until one is set.
 */
package com.valsafen.android.api.contentprotection;

/**
 * HTTP method of a content protection request.
 */
public enum RequestMethod {
    GET,
    POST,
    PUT,
    HEAD,
    DELETE,
    PATCH,
    OPTIONS
}
