/*
 * Drives a Moat analytics library entirely through reflection, with every class name built from
 * the configured namespace. start must succeed first so that the factory exists. trackVideoAd then
 * builds the video tracker that dispatchEvent, setPlayerVolume and stopTracking call into.
 * Reflection failures are caught and logged at debug level only when the MOAT_DEBUG_TAG tag is
 * loggable, and they end in a false result or a silent no-op.
 */
package com.valsafen.android.internal.source.moat;

import android.app.Application;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import com.valsafen.android.api.source.analytics.MoatOptions;
import com.valsafen.android.internal.source.moat.event.MoatEventType;
import com.valsafen.android.internal.util.reflection.ReflectionException;
import com.valsafen.android.internal.util.reflection.ReflectionUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class ReflectiveMoatTracker implements MoatInterface {

    public static final String MOAT_DEBUG_TAG = "MOAT_DEBUG_TAG";
    /**
     * Set by a successful start and used by every later trackVideoAd call.
     */
    public Object moatFactory;
    /**
     * Stored by start before any reflection, so it is set even when start fails.
     */
    public MoatOptions theoMoatOptions;

    public final String namespace;
    /**
     * Replaced by each trackVideoAd once a new tracker has been created. The event, volume and
     * stop calls act on it.
     */
    public Object videoTracker;

    public ReflectiveMoatTracker(String namespace) {
        this.namespace = namespace;
    }

    private Object createMoatOptions(MoatOptions moatOptions) throws ReflectionException {
        // Builds the library's options object with its no-argument constructor and copies the
        // three flags onto it by field name. Instantiation failures become a ReflectionException.
        Class<?> moatOptionsClass = ReflectionUtils.findClass(buildMoatClassName("MoatOptions"));
        try {
            Object moatOptionsObj = moatOptionsClass.newInstance();

            ReflectionUtils.setField(moatOptionsObj, "disableAdIdCollection", moatOptions.isAdIdCollectionDisabled());
            ReflectionUtils.setField(moatOptionsObj, "disableLocationServices", moatOptions.isLocationServicesDisabled());
            ReflectionUtils.setField(moatOptionsObj, "loggingEnabled", moatOptions.isLoggingEnabled());

            return moatOptionsObj;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new ReflectionException("Cannot create MoatOptions", e);
        }
    }

    @Override
    public void dispatchEvent(MoatEventType moatEventType, int eventValue) {
        try {
            // Converts the event type through the library's fromString on its name, then builds
            // MoatAdEvent(type, Integer), with eventValue boxed to match the Integer constructor
            // parameter.
            Class<?> moatAdEventClass = ReflectionUtils.findClass(buildMoatClassName("MoatAdEvent"));
            Class<?> moatEventTypeClass = ReflectionUtils.findClass(buildMoatClassName("MoatAdEventType"));
            Object eventTypeEnum = ReflectionUtils.invokeStatic(moatEventTypeClass, "fromString", moatEventType.getName());
            Object adEventObj = moatAdEventClass.getConstructor(moatEventTypeClass, Integer.class).newInstance(eventTypeEnum, eventValue);

            ReflectionUtils.invokeWithArgs(videoTracker,"dispatchEvent", adEventObj);
        } catch (ReflectionException | NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
            if (Log.isLoggable(MOAT_DEBUG_TAG, Log.DEBUG)) {
                Log.d(MOAT_DEBUG_TAG, "Calling dispatchEvent() failed!", e);
            }
        }
    }

    @Override
    public void setPlayerVolume(double volume) {
        try {
            ReflectionUtils.invokeWithArgs(videoTracker,"setPlayerVolume", volume);
        } catch (ReflectionException e) {
            if (Log.isLoggable(MOAT_DEBUG_TAG, Log.DEBUG)) {
                Log.d(MOAT_DEBUG_TAG, "Calling setPlayerVolume() failed!", e);
            }
        }
    }

    @Override
    public boolean start(MoatOptions moatOptions, Application application) {
        this.theoMoatOptions = moatOptions;

        // The steps run in order: build the options object, start the analytics singleton, then
        // create the factory. A failure at any step returns false and leaves moatFactory as it
        // was.
        try {
            Object moatOptionsObj = createMoatOptions(moatOptions);
            Class<?> moatAnalyticsClass = ReflectionUtils.findClass(buildMoatClassName("MoatAnalytics"));
            // The cast passes a null argument array rather than an array holding one null.
            Object moatAnalytics = ReflectionUtils.invokeStatic(moatAnalyticsClass,"getInstance", (Object[]) null);
            ReflectionUtils.invokeWithArgs(moatAnalytics,"start", moatOptionsObj, application);
            Class<?> moatFactoryClass = ReflectionUtils.findClass(buildMoatClassName("MoatFactory"));
            moatFactory = ReflectionUtils.invokeStatic(moatFactoryClass,"create", (Object[]) null);

            return true;
        } catch (ReflectionException e) {
            if (Log.isLoggable(MOAT_DEBUG_TAG, Log.DEBUG)) {
                Log.d(MOAT_DEBUG_TAG, "Calling start() failed! - ReflectionException", e);
            }
        } catch (NullPointerException e) {
            if (Log.isLoggable(MOAT_DEBUG_TAG, Log.DEBUG)) {
                Log.d(MOAT_DEBUG_TAG, "Calling start() failed! - NullPointerException", e);
            }
        }
        // Reached after either caught failure. MoatIntegration stores this result as its running
        // flag.
        return false;
    }

    @Override
    public void stopTracking() {
        try {
            ReflectionUtils.invokeWithArgs(videoTracker,"stopTracking", (Object[]) null);
        } catch (ReflectionException e) {
            if (Log.isLoggable(MOAT_DEBUG_TAG, Log.DEBUG)) {
                Log.d(MOAT_DEBUG_TAG, "Calling stopTracking() failed!", e);
            }
        }
    }

    @Override
    public boolean trackVideoAd(Map<String, String> metadata, int adDuration, View adHolderView) {
        try {
            // A new tracker is created for each ad. If creation throws, videoTracker keeps its
            // previous value and false is returned. When the classes resolve but start has not
            // succeeded, the null factory or options ends in the NullPointerException branch.
            videoTracker = createVideoTracker(moatFactory, theoMoatOptions);
            return (boolean) ReflectionUtils.invokeWithPairs(videoTracker,"trackVideoAd",
                    Pair.create(Map.class, metadata),
                    Pair.create(Integer.class, adDuration),
                    Pair.create(View.class, adHolderView));
        } catch (ReflectionException e) {
            if (Log.isLoggable(MOAT_DEBUG_TAG, Log.DEBUG)) {
                Log.d(MOAT_DEBUG_TAG, "Calling trackVideoAd() failed! - ReflectionException", e);
            }
        } catch (NullPointerException e) {
            if (Log.isLoggable(MOAT_DEBUG_TAG, Log.DEBUG)) {
                Log.d(MOAT_DEBUG_TAG, "Calling trackVideoAd() failed! - NullPointerException", e);
            }
        }

        return false;
    }

    private Object createVideoTracker(Object moatFactory, MoatOptions moatOptions) throws ReflectionException{
        Class<?> reactiveVideoTrackerPluginClass = ReflectionUtils.findClass(buildMoatClassName("ReactiveVideoTrackerPlugin"));
        Object reactiveVideoTrackerPlugin;
        try {
            // getConstructor finds only a public constructor that takes one String. The partner
            // code from the stored options is passed to it.
            Constructor<?> constructor = reactiveVideoTrackerPluginClass.getConstructor(String.class);
            constructor.setAccessible(true);
            reactiveVideoTrackerPlugin = constructor.newInstance(moatOptions.getPartnerCode());
        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
            throw new ReflectionException("Cannot create ReactiveVideoTrackerPlugin", e);
        }

        Object[] objects = new Object[1];
        objects[0] = reactiveVideoTrackerPlugin;

        try {
            // getDeclaredMethods covers only the methods declared on the factory's own class, not
            // inherited ones. The first method named createCustomTracker is invoked with the
            // plugin as its single argument, whatever its parameter types are.
            Method[] allMethods = moatFactory.getClass().getDeclaredMethods();
            for (Method method : allMethods) {
                if (method.getName().equals("createCustomTracker")) {
                    method.setAccessible(true);
                    return method.invoke(moatFactory, objects);
                }
            }
            // Reached only when no declared method has that name.
            throw new ReflectionException("There is no such createCustomTracker method in "+moatFactory.getClass().getCanonicalName());
        } catch (InvocationTargetException e) {
            throw new ReflectionException("Exception happend in createCustomTracker method in "+moatFactory.getClass().getCanonicalName()+". "+e.getMessage(), e);
        } catch (IllegalAccessException e) {
            throw new ReflectionException("Cannot get access to createCustomTracker method in "+moatFactory.getClass().getCanonicalName()+". "+e.getMessage(), e);
        }
    }

    /**
     * Example: with namespace ns, MoatOptions resolves to
     * com.moat.analytics.mobile.ns.MoatOptions.
     */
    private String buildMoatClassName(String className) {
        return "com.moat.analytics.mobile." + namespace + "." + className;
    }
}
