// Stand-in for the Adobe Experience Platform Mobile SDK (not served by Maven Central): the callback type.
package com.adobe.marketing.mobile;

public interface AdobeCallback<T> {
    void call(T value);
}
