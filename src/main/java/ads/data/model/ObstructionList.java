/*
 * Abstract holder of a list of Obstruction values, with builder() returning a builder that creates
 * one.
 */
package ads.data.model;

import ads.signal.net.ConcreteType;
import ads.signal.net.FixedList;

@ConcreteType(impl = ObstructionListData.class)
public abstract class ObstructionList {
    public static ObstructionListBuilderBase builder() {
        return new ObstructionListBuilder();
    }

    public abstract FixedList<Obstruction> getObstructions();
}
