package app.source

import be.zaltator.player.lib.model.Ad
import be.zaltator.player.lib.model.VideoConfiguration
import com.valsafen.android.api.ads.AdsConfiguration
import com.valsafen.android.api.ads.GoogleImaConfiguration
import com.valsafen.android.api.cast.CastStrategy
import com.valsafen.android.api.source.addescription.AdDescription
import com.valsafen.android.api.source.addescription.GoogleImaAdDescription
import com.valsafen.android.api.source.addescription.ValsaFenAdDescription
import java.util.Locale

/*
 * Maps common data classes to ValsaFen Sdk objects
 *
 * @see VideoConfiguration
 * @see Ad
 * @see CastStrategy
 */

fun castStrategy(configuration: VideoConfiguration?): CastStrategy {
    return CastStrategy.AUTO // the configuration is not consulted
}

fun toAdDescription(ad: Ad?, packageName: String): AdDescription? {
    ad?.let {
        // Passed as the t parameter, so each request gets a distinct URL.
        val timestamp = System.currentTimeMillis().toString()
        // Locale.US keeps the formatting independent of the device locale. The device type is
        // always "phone".
        val url = String.format(
                Locale.US,
                "https://ads-pebblemedia.adhese.com/ad/%s/sl_%s_%s_-preroll/dt%s/tl%s/xb%s/?t=%s",
                it.category,
                it.content,
                it.location,
                "phone",
                it.consent,
                packageName,
                timestamp
        )
        // VPAID ads go through Google IMA. Others play as a ValsaFen preroll at start, which can
        // be skipped after 15 seconds.
        return if (it.isVpaid) {
            GoogleImaAdDescription.Builder.googleImaAdDescription(url)
                    .build()
        } else {
            ValsaFenAdDescription.Builder.adDescription(url)
                    .timeOffset("start")
                    .skipOffset("15")
                    .build()
        }
    }
    // A null ad yields no ad description.
    return null
}

/** Maps a custom Ad object to an instance of AdsConfiguration
 *
 * @param ad nullable Ad configuration
 * @return AdsConfiguration
 */
fun toAdsConfiguration(ad: Ad?): AdsConfiguration {
    // Native IMA is used only when the ad is VPAID. A null ad turns it off.
    return AdsConfiguration.Builder()
            .googleImaConfiguration(
                    GoogleImaConfiguration.Builder()
                            .useNativeIma(ad?.isVpaid == true)
                            .build())
            .build()
}
