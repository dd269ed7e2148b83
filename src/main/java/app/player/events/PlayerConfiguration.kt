package app.player.events

import be.zaltator.mobile.lib.model.Env
import be.zaltator.mobile.lib.model.MediaType
import be.zaltator.player.core.MediaDistributionType
import be.zaltator.player.core.MetaData

/**
 * Common settings every player configuration must supply to trackers.
 */
sealed class PlayerConfiguration {
    abstract val streamId: String
    abstract val mediaType: MediaType
    abstract val extras: Map<String, String>
    abstract val isLive: Boolean
    abstract val isAutoPlay: Boolean
    abstract val distributionType: MediaDistributionType
    abstract val metaData: MetaData

    companion object {
        /**
         * Fallback values for callers that give no environment or distribution type.
         */
        val defaultEnv: Env.Production = Env.Production

        val defaultDistribution: MediaDistributionType.VideoOnDemand = MediaDistributionType.VideoOnDemand
    }
}
