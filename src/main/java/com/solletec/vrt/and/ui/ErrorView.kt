/*
 * Shows an error layout whose reload button sends a `LoadUrlCommand` for the current API
 * environment URL into a `WebCommand` relay. Both the settings and the relay come from read-only
 * property delegates. Each read casts the view's application context to `App` and asks its
 * component, so nothing is cached in the view and the lookup happens at click time.
 */
package com.solletec.vrt.and.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import app.di.AppComponent
import app.version.update.PushSettings
import app.webview.WebCommand
import com.solletec.vrt.and.App
import com.solletec.vrt.and.R
import com.jakewharton.rxrelay2.Relay
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle) {
    private object PrefsProvider : (AppComponent) -> PushSettings {
        override fun invoke(c: AppComponent) = c.sharedPrefs
    }

    /**
     * Calls the provider with the component on each read. The cast fails if the application is not
     * an `App`.
     */
    private class PrefsDelegate(private val provider: (AppComponent) -> PushSettings)
        : ReadOnlyProperty<View, PushSettings> {
        override operator fun getValue(thisRef: View, property: KProperty<*>) =
                provider((thisRef.context.applicationContext as App).di)
    }

    private object ChannelProvider : (AppComponent) -> Relay<WebCommand> {
        override fun invoke(c: AppComponent) = c.provider
    }

    /**
     * Same lookup as `PrefsDelegate`, but yields the relay that receives web commands.
     */
    private class ChannelDelegate(private val provider: (AppComponent) -> Relay<WebCommand>)
        : ReadOnlyProperty<View, Relay<WebCommand>> {
        override operator fun getValue(thisRef: View, property: KProperty<*>) =
                provider((thisRef.context.applicationContext as App).di)
    }

    private val sharedPrefs by PrefsDelegate(PrefsProvider)

    private val communicationChannel by ChannelDelegate(ChannelProvider)

    init {
        // Inflates without attaching, so the layout's root becomes a single child added explicitly
        // below.
        val view = LayoutInflater.from(context).inflate(R.layout.error_state_layout, this, false)
        view.findViewById<Button>(R.id.reloadButton).setOnClickListener {
            // The URL is read when clicked, so an environment change made after construction is
            // picked up.
            communicationChannel.accept(WebCommand.LoadUrlCommand(sharedPrefs.apiEnvironment.url))
        }
        addView(view)
    }
}
