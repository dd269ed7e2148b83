/*
 * Concrete ObstructionList storing one FixedList of obstructions, with toString, equals and
 * hashCode based solely on that list.
 */
package ads.data.model;

import ads.signal.net.FixedList;

public final class ObstructionListData extends ObstructionList {
    public final FixedList<Obstruction> obstructions;

    public ObstructionListData(FixedList<Obstruction> obstructions) {
        this.obstructions = obstructions;
    }

    @Override
    public FixedList<Obstruction> getObstructions() {
        return this.obstructions;
    }

    public String toString() {
        String obstructionsText = String.valueOf(this.obstructions);
        // The capacity is exact: the prefix ObstructionListData{obstructions= is 33 characters and
        // the closing brace is 1, totalling 34 plus the list text.
        StringBuilder sb = new StringBuilder(obstructionsText.length() + 34);
        sb.append("ObstructionListData{obstructions=");
        sb.append(obstructionsText);
        sb.append("}");
        return sb.toString();
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any ObstructionList, not just this class, is compared through getObstructions.
        if (!(obj instanceof ObstructionList)) {
            return false;
        }
        if (this.obstructions.equals(((ObstructionList) obj).getObstructions())) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // For example, a list hash of 0 gives 1000003.
        return this.obstructions.hashCode() ^ 1000003;
    }
}
