/*
 * Describes a stream to play. Subclasses supply the identity, media, token, environment and flags.
 * The base class adds aliases that read those abstract values on every access.
 */
package app.player.events

import be.zaltator.mobile.lib.model.Env
import be.zaltator.mobile.lib.model.MediaType
import be.zaltator.player.core.MediaDistributionType
import be.zaltator.player.core.MediaUri
import be.zaltator.player.core.MetaData

abstract class PlayerConfiguration {
    abstract val streamId: String
    abstract val mediaType: MediaType
    abstract val mediaUri: MediaUri
    abstract val identityToken: String?
    abstract val clientCode: String?
    abstract val context: Map<String, String>?
    abstract val env: Env
    abstract val shouldLog: Boolean
    abstract val mediaDistributionType: MediaDistributionType
    abstract val webExclusive: Boolean
    abstract val paid: Boolean
    // The tracking context of the configuration.
    val extras: Map<String, String>? get() = context
    /**
     * Plain aliases: distributionType mirrors mediaDistributionType and isAccessProtected mirrors
     * paid, so both follow subclass overrides.
     */
    val distributionType: MediaDistributionType get() = mediaDistributionType
    val isAccessProtected: Boolean get() = paid
    abstract val metaData: MetaData?

    companion object {
        // Defaults offered to implementations; this class never applies them itself.
        val defaultEnv: Env.Production = Env.Production

        val defaultDistribution: MediaDistributionType.VideoOnDemand = MediaDistributionType.VideoOnDemand
    }
}
