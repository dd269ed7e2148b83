/*
 * Empty marker interface with no members.
 */
package ads.api;

public interface AdMarker {
}
