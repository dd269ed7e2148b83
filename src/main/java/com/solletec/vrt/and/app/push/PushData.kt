/*
 * Models push payloads as immutable data records under one sealed base. Every subclass supplies
 * the six shared fields, either as constructor values or as fixed getters. Code holding only a
 * PushData can therefore read type, timestamp, url, stableId, page and id without knowing the
 * subtype. A when over the subtypes can be exhaustive. No state is shared and no call order is
 * needed.
 */
package com.solletec.vrt.and.app.push

import java.util.Date

import tn.n_2

sealed class PushData {
    /**
     * All six shared fields are nullable, so each subclass may narrow an override to a non-null
     * type or to Nothing?.
     */
    abstract val type: String?
    abstract val timestamp: Long?
    abstract val url: String?
    abstract val stableId: Int?
    abstract val page: String?
    abstract val id: String?

    data class ArticlePushData(
        override val id: String,
        override val type: String,
        val articleUrl: String,
        override val page: String?,
        override val timestamp: Long?,
        val image: String,
        val imageBase64: String?,
        val tag: String?
    ) : PushData() {
        // Typed Nothing?, so it is always null, and callers holding the concrete type know that at
        // compile time.
        override val stableId: Nothing?
            get() = null
        // url is not a constructor property here. It only mirrors articleUrl, so equals, hashCode
        // and copy work through articleUrl.
        override val url: String
            get() = articleUrl
    }

    data class MatchPushData(
        override val id: String,
        override val type: String,
        override val timestamp: Long?,
        override val url: String?,
        val homeScore: Int?,
        val awayScore: Int?,
        val shootoutHomeScore: Int?,
        val shootoutAwayScore: Int?,
        val homeTeamId: Int?,
        val awayTeamId: Int?,
        val ownerTeamId: Int?,
        val playerName: String?,
        val liveTime: String?,
        val homeLogoBase64: String?,
        val awayLogoBase64: String?,
        val homeLogoUrl: String?,
        val awayLogoUrl: String,
        val homeTeamName: String?,
        val awayTeamName: String?,
        val homeTeamShortName: String?,
        val homeTeamAwayName: String?,
        val homePossession: Int?,
        val awayPossession: Int?,
        val playerAvatarBase64: String?,
        val playerAvatarUrl: String?,
        val eventType: String?
    ) : PushData() {
        override val stableId: Nothing?
            get() = null

        override val page: Nothing?
            get() = null
    }

    /**
     * Here id is nullable while matchId is required, unlike the other subclasses.
     */
    data class PronoReminderPushData(
        override val id: String?,
        override val type: String,
        override val timestamp: Long?,
        val matchId: String,
        val homeTeamName: String?,
        val awayTeamName: String?,
        val homeTeamLogoUrl: String?,
        val awayTeamLogoUrl: String?,
        val startDateTime: Date?
    ) : PushData() {
        override val stableId: Nothing?
            get() = null

        /**
         * page and url are constants for every reminder, so they never vary with the payload and
         * play no part in equality.
         */
        override val page: String
            get() = "Pronositiek WK 2022"

        override val url: String
            get() = "https://ekpronostiek.sporza.be"
    }

    data class F1PushData(
        override val id: String,
        override val type: String,
        override val timestamp: Long?,
        override val url: String?,
        val matchName: String?,
        val status: String?,
        val startTime: String?,
        val liveTime: String?,
        val rounds: Int?,
        val roundsToGo: Int?,
        val eventType: String?,
        val title: String?,
        val text: String?,
        val ranking1: String?,
        val ranking2: String?,
        val ranking3: String?
    ) : PushData() {
        /**
         * Recomputed from id by n_2.k on each read rather than stored, so it is not part of equals
         * or copy.
         */
        override val stableId: Int?
            get() = n_2.k(id)

        override val page: Nothing?
            get() = null
    }

    data class CyclingPushData(
        override val id: String,
        override val type: String,
        override val timestamp: Long?,
        override val url: String?,
        val name: String?,
        val competitionName: String?,
        val event: String?,
        val routeProfileUrl: String?,
        val status: String?,
        val startTime: String?,
        val distance: Double?,
        val distanceToGo: Double?,
        val rounds: Int?,
        val roundsToGo: Int?,
        val eventType: String?,
        val title: String?,
        val text: String?
    ) : PushData() {
        /**
         * Derived from id in the same way as in F1PushData.
         */
        override val stableId: Int?
            get() = n_2.k(id)

        override val page: Nothing?
            get() = null
    }

}
