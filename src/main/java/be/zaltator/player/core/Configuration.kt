/*
 * Defines the shared contract that player configurations expose: titles, live and DRM settings,
 * media source, session ids, casting, progress, ads, type and metadata. Implementations must also
 * be Parcelable.
 */
package be.zaltator.player.core

import android.os.Parcelable
import be.zaltator.mobile.lib.model.Env
import be.zaltator.mobile.lib.model.MediaType
import be.zaltator.mobile.lib.util.DrmInfo
import kotlinx.serialization.Serializable

@Serializable
sealed interface Configuration : Parcelable {
    val title: String
    val liveConfiguration: LiveConfiguration
    val widevineDrmSecurityLevel: DrmInfo.WidevineDrmSecurityLevel
    val isLive: Boolean
    val mediaUri: MediaUri
    val subtitle: String
    val env: Env
    val ebaMediaSessionIds: EbaMediaSessionIds
    val chromecastConfig: ChromecastConfig
    val progressConfig: ProgressConfig
    val ad: Ad
    val mediaType: MediaType
    val metaData: MetaData
}
