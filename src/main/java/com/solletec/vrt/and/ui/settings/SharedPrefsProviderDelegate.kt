/*
 * Exposes the injected push settings to a preference, reaching the injector through the
 * preference's application context.
 */
package com.solletec.vrt.and.ui.settings

import androidx.preference.Preference
import app.di.AppComponent
import com.solletec.vrt.and.App
import app.version.update.PushSettings as SharedPrefs
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Resolves a dependency of a preference from the application's injector.
 */
internal class SharedPrefsProviderDelegate(
    private val provider: (injector: AppComponent) -> SharedPrefs
) : ReadOnlyProperty<Preference, SharedPrefs> {
    /**
     * Runs on every read, so the preference's context must have App as its application context.
     */
    override fun getValue(thisRef: Preference, property: KProperty<*>): SharedPrefs =
        provider.invoke((thisRef.context.applicationContext as App).di)
}
