/*
 * Turns the version thresholds and messages from remote config into an UpdateStatus.
 */
package app.version.update

import app.version.update.UpdateStatus.NotSupported
import app.version.update.UpdateStatus.UpToDate
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Resolves the [UpdateStatus] of the app from the versions in remote config.
 */
class VersionGate(private val remoteConfig: FirebaseRemoteConfig) {

    /**
     * Each of these getters reads remote config on every access, so it reflects whatever config is
     * current at that moment.
     */
    private val minVersion: Long
        get() = remoteConfig.getLong("min_supported_version")

    private val minVersionMessage: String
        get() = remoteConfig.getString("min_supported_version_message")

    private val updateVersion: Long
        get() = remoteConfig.getLong("preferred_version")

    private val updateVersionMessage: String
        get() = remoteConfig.getString("preferred_version_message")

    val baseUrl: String
        get() = remoteConfig.getString("base_url")

    /**
     * The minimum check comes first, so a version below both thresholds gets the required,
     * non-optional status. For example, with minimum 100 and preferred 200, version 150 gives
     * NotSupported with the preferred message and isUpdateOptional true, while version 200 gives
     * UpToDate.
     */
    fun resolveVersionStatus(currentVersion: Int = 211531152): UpdateStatus {
        val minVersion = minVersion
        val updateVersion = updateVersion

        // Int.MAX_VALUE skips both thresholds and always reports UpToDate.
        if (currentVersion == Int.MAX_VALUE) return UpToDate

        return when {
            currentVersion < minVersion -> NotSupported(minVersionMessage, false)
            currentVersion < updateVersion -> NotSupported(updateVersionMessage, true)
            else -> UpToDate
        }
    }

}
