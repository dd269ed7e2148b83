/*
 * Abstract time span with a start, an end and a unit; create copies the start and end milliseconds
 * from a TimeSpanSource and sets the unit to ms.
 */
package ads.data.model;

import ads.api.playback.TimeSpanSource;
import ads.signal.net.ConcreteType;

@ConcreteType(impl = TimeSpanValue.class)
public abstract class TimeSpan {
    public static TimeSpan create(TimeSpanSource timeSpanSource) {
        return new TimeSpanValue(timeSpanSource.getStartMs(), timeSpanSource.getEndMs(), "ms");
    }

    public abstract long getEndTime();

    public abstract long getStartTime();

    public abstract String getUnit();
}
