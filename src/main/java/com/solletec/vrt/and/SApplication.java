/*
 * Android application that owns the app's single Dagger object graph, built from the modules
 * getModules returns. onCreate, inject and getApplicationGraph all go through initializeDagger, so
 * whichever runs first builds the graph.
 */
package com.solletec.vrt.and;

import android.app.Application;

import com.solletec.vrt.and.di.ApplicationModule;
import com.solletec.vrt.and.di.ObjectGraphApplication;

import dagger.ObjectGraph;

import java.util.Arrays;
import java.util.List;

public class SApplication extends Application implements ObjectGraphApplication {

    private ObjectGraph mApplicationGraph;

    @Override
    public void onCreate() {
        super.onCreate();
        initializeDagger();
    }

    @Override
    public void inject(Object object) {
        initializeDagger(); // If needed
        mApplicationGraph.inject(object);
    }

    @Override
    public ObjectGraph getApplicationGraph() {
        initializeDagger(); // If needed
        return mApplicationGraph;
    }

    /**
     * Synchronized with a null check so the graph is built once even with concurrent first
     * callers; validate fails fast on a missing binding before this object itself is injected.
     */
    protected synchronized final void initializeDagger() {
        if (mApplicationGraph == null) {
            mApplicationGraph = ObjectGraph.create(getModules().toArray());
            mApplicationGraph.validate();
            mApplicationGraph.inject(this);
        }
    }

    protected List<Object> getModules() {
        return Arrays.<Object>asList(new ApplicationModule(this));
    }
}
