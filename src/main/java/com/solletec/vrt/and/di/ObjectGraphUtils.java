package com.solletec.vrt.and.di;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;
import android.view.View;

import dagger.ObjectGraph;

/**
 * <p>Helper methods to ensure fields and methods annotated with @Inject, i.e.:
 * <pre>
 * &#064;Inject MyType myType;
 * </pre>
 * which are injected in one of our Application's root activities or fragments, will get the same
 * ObjectGraph and thus properly handle @Singleton annotations.
 * </p>
 */
public final class ObjectGraphUtils {

    /**
     * Holds only static helpers.
     */
    private ObjectGraphUtils() {
        // Prevents instantiation
    }

    /**
     * Injects objects of the passed in Activity to get the application's ObjectGraph and
     * initialization is done on demand when needed
     */
    public static void inject(Activity activity) {
        ((ObjectGraphApplication) activity.getApplication()).inject(activity);
    }

    /**
     * Returns the application's object graph for the given Activity object
     */
    public static ObjectGraph getApplicationGraph(Activity activity) {
        // Throws ClassCastException when the manifest's application class does not implement
        // ObjectGraphApplication.
        return ((ObjectGraphApplication) activity.getApplication()).getApplicationGraph();
    }

    /**
     * Injects objects of the passed in Fragment to get the application's ObjectGraph and
     * initialization is done on demand when needed
     * <p>
     * The Fragment must already be attached to an Activity.
     */
    public static void inject(Fragment fragment) {
        // getActivity is null before attach and after detach, so calling this from the constructor
        // or after onDetach throws.
        Activity activity = fragment.getActivity();
        // Fails with the fragment class name in the message, which is clearer than a null pointer
        // exception.
        if (activity == null) {
            throw new IllegalStateException("Attempting to get Activity before it has been attached to "
                    + fragment.getClass().getName());
        }

        ((ObjectGraphApplication) activity.getApplication()).inject(fragment);
    }

    /**
     * Returns the application's object graph for the given Fragment object
     * <p>
     * The Fragment must already be attached to an Activity.
     */
    public static ObjectGraph getApplicationGraph(Fragment fragment) {
        // Same attachment rule as inject, checked for the same reason.
        Activity activity = fragment.getActivity();
        if (activity == null) {
            throw new IllegalStateException("Attempting to get Activity before it has been attached to "
                    + fragment.getClass().getName());
        }

        // Every overload reaches the same application graph, so singletons match wherever they are
        // injected.
        return ((ObjectGraphApplication) activity.getApplication()).getApplicationGraph();
    }

    /**
     * Injects objects of the passed in Service to get the application's ObjectGraph and
     * initialization is done on demand when needed
     */
    public static void inject(Service service) {
        ((ObjectGraphApplication) service.getApplication()).inject(service);
    }

    /**
     * Returns the application's object graph for the given Service object
     */
    public static ObjectGraph getApplicationGraph(Service service) {
        // A service's getApplication returns the app object, so no context lookup is needed.
        return ((ObjectGraphApplication) service.getApplication()).getApplicationGraph();
    }

    /**
     * Injects objects of the passed in ContentProvider to get the application's ObjectGraph and
     * initialization is done on demand when needed
     */
    public static void inject(ContentProvider contentProvider) {
        ((ObjectGraphApplication) contentProvider.getContext().getApplicationContext()).inject(contentProvider);
    }

    /**
     * Returns the application's object graph for the given ContentProvider object
     */
    public static ObjectGraph getApplicationGraph(ContentProvider contentProvider) {
        // getContext is null until the provider is attached, so this must run in or after
        // onCreate.
        return ((ObjectGraphApplication) contentProvider.getContext().getApplicationContext()).getApplicationGraph();
    }

    /**
     * Injects objects of the passed in BroadcastReceiver to get the application's ObjectGraph and
     * initialization is done on demand when needed
     */
    public static void inject(BroadcastReceiver broadcastReceiver, Context context) {
        ((ObjectGraphApplication) context.getApplicationContext()).inject(broadcastReceiver);
    }

    /**
     * Returns the application's object graph for the given BroadcastReceiver object
     */
    public static ObjectGraph getApplicationGraph(BroadcastReceiver broadcastReceiver, Context context) {
        // The receiver itself goes unused; only the context supplies the application.
        return ((ObjectGraphApplication) context.getApplicationContext()).getApplicationGraph();
    }

    /**
     * Injects objects of the passed in View to get the application's ObjectGraph and
     * initialization is done on demand when needed
     */
    public static void inject(View view) {
        ((ObjectGraphApplication) view.getContext().getApplicationContext()).inject(view);
    }

    /**
     * Returns the application's object graph for the given View object
     */
    public static ObjectGraph getApplicationGraph(View view) {
        // A view's context may be an activity, so it goes through the application context to reach
        // the app object.
        return ((ObjectGraphApplication) view.getContext().getApplicationContext()).getApplicationGraph();
    }

}
