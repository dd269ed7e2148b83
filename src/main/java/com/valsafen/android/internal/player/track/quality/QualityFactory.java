/*
 * Builds audio and video quality objects from JSON. Only id is read through
 * JsonObjectWrapper.getInt; the other fields use org.json opt getters, which return a default
 * instead of throwing when the key is missing.
 */
package com.valsafen.android.internal.player.track.quality;

import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import org.json.JSONObject;

public class QualityFactory {

	public static AudioQuality parseAudioQuality(JSONObject input) {
		JsonObjectWrapper wrapper = new JsonObjectWrapper(input);
		return new AudioQualityImpl(
				input.optLong("bandwidth"),
				input.optString("codecs"),
				wrapper.getInt("id"),
				input.optString("name"),
				input.optLong("audioSamplingRate"));
	}

	public static VideoQuality parseVideoQuality(JSONObject input) {
		JsonObjectWrapper wrapper = new JsonObjectWrapper(input);
		return new VideoQualityImpl(
				input.optLong("bandwidth"),
				input.optString("codecs"),
				wrapper.getInt("id"),
				input.optString("name"),
				input.optInt("height"),
				input.optInt("width"),
				input.optDouble("frameRate"));
	}

}
