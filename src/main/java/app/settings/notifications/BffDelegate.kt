package app.settings.notifications

import androidx.fragment.app.Fragment
import app.di.AppComponent
import com.solletec.vrt.and.App
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Delegate that resolves a dependency for a fragment from the application's component.
 */
class BffDelegate<out T>(private val factory: (AppComponent) -> T) :
        ReadOnlyProperty<Fragment, T> {

    /**
     * Resolves the dependency again on every read, and needs the fragment attached because
     * requireContext throws otherwise.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return factory((thisRef.requireContext().applicationContext as App).di)
    }
}
