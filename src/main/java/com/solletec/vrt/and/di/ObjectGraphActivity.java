/*
 * Contract for an activity that owns an object graph and injects from it.
 */
package com.solletec.vrt.and.di;

import dagger.ObjectGraph;

public interface ObjectGraphActivity {
    void inject(Object object);

    ObjectGraph getActivityGraph();
}
