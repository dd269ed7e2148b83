/*
 * Chains interceptors in registration order and returns the first non-null response, so earlier
 * interceptors take precedence. If none answers, or the list is empty, the result is null.
 */
package com.valsafen.android.internal.util.webinterceptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Allows to register multiple web interceptors.
 */
public class CompositeWebInterceptor implements WebInterceptor {

    public List<WebInterceptor> webInterceptors;

    public CompositeWebInterceptor(WebInterceptor... webInterceptors) {
        // The varargs are copied into an ArrayList because the list from Arrays.asList is
        // fixed-size, and addInterceptor would throw on it.
        this.webInterceptors = new ArrayList<>(Arrays.asList(webInterceptors));
    }

    public void addInterceptor(WebInterceptor interceptor) {
        this.webInterceptors.add(interceptor);
    }

    @Override
    public ResponseData shouldInterceptRequest(RequestData requestData) {
        ResponseData responseData = null;

        for (WebInterceptor webInterceptor : webInterceptors) {
            responseData = webInterceptor.shouldInterceptRequest(requestData);

            if (responseData != null) {
                break;
            }
        }

        return responseData;
    }
}
