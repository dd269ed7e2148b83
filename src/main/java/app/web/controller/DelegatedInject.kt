/*
 * Looks up the binding on every read, through the controller's activity. Reading the property
 * before the controller has an activity throws at the !!.
 */
package app.web.controller

import app.di.AppComponent
import com.bluelinelabs.conductor.Controller
import com.solletec.vrt.and.App
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Picks a binding from the App's component when the controller's property is read.
 */
class DelegatedInject<T>(private val pick: AppComponent.() -> T) : ReadOnlyProperty<Controller, T> {
    override fun getValue(thisRef: Controller, property: KProperty<*>): T =
        (thisRef.activity!!.application as App).di.pick()
}
