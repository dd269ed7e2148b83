// Stand-in for the media player SDK's analytics feature (not served by Maven Central): AnalyticsSetup
// keeps the brand, configuration, environment and global context that the app starts it with.
package media.player.sdk.features.analytics

import android.content.Context
import be.zaltator.mobile.lib.model.Env

class AnalyticsSetup private constructor() {
    var brand: Brand? = null
        private set
    var config: AnalyticsConfig? = null
        private set
    var env: Env? = null
        private set
    var globalContext: Map<String, String> = emptyMap()
        private set

    fun start(
        context: Context,
        brand: Brand,
        config: AnalyticsConfig,
        env: Env,
        overrideGlobalContext: Map<String, String> = emptyMap(),
    ) {
        this.brand = brand
        this.config = config
        this.env = env
        globalContext = overrideGlobalContext
    }

    companion object {
        val instance = AnalyticsSetup()
    }
}
