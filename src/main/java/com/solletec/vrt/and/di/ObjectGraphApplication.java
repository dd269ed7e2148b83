/*
 * Contract SApplication implements to expose and inject from its app-wide graph.
 */
package com.solletec.vrt.and.di;

import dagger.ObjectGraph;

public interface ObjectGraphApplication {
    void inject(Object object);

    ObjectGraph getApplicationGraph();
}
