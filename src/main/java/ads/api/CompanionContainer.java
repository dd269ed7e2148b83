/*
 * An AdContainer that also exposes the companion ad slot it renders into.
 */
package ads.api;

import ads.api.display.CompanionAdSlot;

public interface CompanionContainer extends AdContainer {
    CompanionAdSlot getCompanionAdSlot();
}
