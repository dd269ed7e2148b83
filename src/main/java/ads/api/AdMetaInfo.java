/*
 * Read-only view of an ad's id, its type and an untyped data payload.
 */
package ads.api;

public interface AdMetaInfo {
    String getAdId();

    String getAdType();

    Object getData();
}
