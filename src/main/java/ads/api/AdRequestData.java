/*
 * Describes one ad request: the tag URL, a request id, the request headers, the display container
 * to render into and an untyped ad payload, with paired setters and getters.
 */
package ads.api;

import java.util.Map;

import ads.api.display.AdDisplayContainer;

public interface AdRequestData {
    Object getAdData();

    void setAdDisplayContainer(AdDisplayContainer container);

    void setAdTagUrl(String adTagUrl);

    Map<String, String> getRequestHeaders();

    String getAdTagUrlValue();

    void setAdRequestId(String adRequestId);

    String getAdRequestId();

    AdDisplayContainer getAdDisplayContainer();
}
