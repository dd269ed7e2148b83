/*
 * Empty extension of AdsController that adds no members.
 */
package ads.api;

public interface AdsControllerBase extends AdsController {
}
