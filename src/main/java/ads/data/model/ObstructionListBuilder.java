/*
 * Mutable builder for ObstructionList: setObstructions must be called before build, which wraps
 * the stored list in ObstructionListData.
 */
package ads.data.model;

import ads.signal.net.FixedList;

import java.util.List;

public final class ObstructionListBuilder extends ObstructionListBuilderBase {
    public FixedList<Obstruction> obstructions;

    public ObstructionListBuilder() {
    }

    @Override
    public ObstructionListBuilderBase setObstructions(List<Obstruction> list) {
        // Keeps the result of FixedList.copyOf rather than the caller's List, and returns this so
        // calls can chain.
        this.obstructions = FixedList.copyOf(list);
        return this;
    }

    @Override
    public ObstructionList build() {
        String missing = "";
        if (this.obstructions == null) {
            missing = String.valueOf(missing).concat(" obstructions");
        }
        if (missing.isEmpty()) {
            return new ObstructionListData(this.obstructions);
        }
        String missingText = String.valueOf(missing);
        // With obstructions unset, missing becomes " obstructions", so the exception reads Missing
        // required properties: obstructions.
        throw new IllegalStateException(missingText.length() != 0 ? "Missing required properties:".concat(missingText) : new String("Missing required properties:"));
    }
}
