/*
 * Exposes the injected push settings as a delegated property of an activity, reached through the
 * activity's application injector.
 */
package com.solletec.vrt.and.ui.settings

import android.app.Activity
import android.content.Context
import app.di.AppComponent
import com.solletec.vrt.and.App
import app.version.update.PushSettings as SharedPrefs
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Resolves a dependency of an activity from the application's injector.
 */
internal class SettingsSharedPrefsDelegate(
    private val provider: (injector: AppComponent) -> SharedPrefs
) : ReadOnlyProperty<Context, SharedPrefs> {
    /**
     * Runs on every read. It needs the context to be an Activity whose application is App,
     * otherwise a cast throws.
     */
    override fun getValue(thisRef: Context, property: KProperty<*>): SharedPrefs =
        provider.invoke((((thisRef as Activity).application) as App).di)
}
