/*
 * Turns a JSON payload describing a text track into a TextTrackImpl, reusing the track already
 * held in trackList when one with the same JS object reference id exists. getTrack wraps the raw
 * event string and hands it, together with the factory's three collaborators, to the static
 * getOrCreateTrack. That method reads the nested "track" object and builds every cue, pairing each
 * with a reference id taken by index from cueObjectRefIdMappings. It then reads the track's scalar
 * properties and resolves the active cues against the full cue list before constructing the track.
 */
package com.valsafen.android.internal.player.texttrack;

import com.valsafen.android.api.player.track.texttrack.TextTrackMode;
import com.valsafen.android.api.player.track.texttrack.TextTrackReadyState;
import com.valsafen.android.api.player.track.texttrack.TextTrackType;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;
import com.valsafen.android.internal.event.AbstractEventDispatcher;
import com.valsafen.android.internal.player.track.TrackList;
import com.valsafen.android.internal.player.texttrack.cue.TextTrackCueFactory;
import com.valsafen.android.internal.player.texttrack.cue.TextTrackCueImpl;
import com.valsafen.android.internal.player.texttrack.cue.impl.TextTrackCueListImpl;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.JsonIdReader;
import com.valsafen.android.internal.util.json2.JsonArrayWrapper;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TextTrackFactory {
	/**
	 * Key under which the track's integer uid is read from the nested track object.
	 */
	public static final String UID = "uid";

	public final JavaScriptBridge javaScript;
	public final AbstractEventDispatcher playerEventDispatcher;
	public final TrackList<TextTrackImpl> trackList;

	public TextTrackFactory(
			JavaScriptBridge javaScript,
			AbstractEventDispatcher playerEventDispatcher,
			TrackList<TextTrackImpl> trackList) {
		this.javaScript = javaScript;
		this.playerEventDispatcher = playerEventDispatcher;
		this.trackList = trackList;
	}

	public static TextTrackImpl getOrCreateTrack(
			JavaScriptBridge javaScript,
			AbstractEventDispatcher playerEventDispatcher,
			TrackList<TextTrackImpl> trackList,
			JsonObjectWrapper liteData) {
		JSONObject mediaTrackJson = liteData.getNestedObject("track");
		JsonObjectWrapper jsonWrapper = new JsonObjectWrapper(mediaTrackJson);
		// The reference id comes from the outer payload, not from the nested "track" object, and
		// it serves both as the lookup key in trackList and as the new track's JS reference.
		String jsObjectRefId = JsonIdReader.getJsObjectRefId(liteData);

		// Check if there is already a track with this jsObjectRefId in the track list
		// before creating a new one
		TextTrackImpl track = trackList.getTrackByJsRef(jsObjectRefId);
		// A null result means no track with this id is listed. An existing track is returned as it
		// is, so none of its fields are refreshed from this payload.
		if (track == null) {
			// Extract fields from the json
			TextTrackType type = TextTrackType.from(jsonWrapper.getString("type"));

			// This array describes all cue mirroring objects and is used to resolve the jsObjectRefId.
			// The index used in cueObjectRefIdMappings must correspond with the index used in cuesArray
			JSONArray cueObjectRefIdMappings = liteData.getJsonObject().optJSONArray("cueObjectRefIdMappings");
			JSONArray cuesArray = jsonWrapper.getJsonObject().optJSONArray("cues");
			ArrayList<TextTrackCueImpl> cues = new ArrayList<>();
			if (cuesArray != null) {
				JsonArrayWrapper cuesArrayWrapper = new JsonArrayWrapper(cuesArray);
				// Cue i takes its id from mapping entry i. For example, with three cues, mapping
				// entries 0, 1 and 2 supply the ids for cues 0, 1 and 2 in that order.
				for (int i = 0; i < cuesArray.length(); i++) {
					cues.add(TextTrackCueFactory.create(playerEventDispatcher,
							JsonIdReader.getJsObjectRefId(new JsonArrayWrapper(cueObjectRefIdMappings).getJsonObjectAt(i)),
							cuesArrayWrapper.getJsonObjectAt(i),
							type));
				}
			}
			TextTrackCueListImpl cueList = new TextTrackCueListImpl(cues);

			String kind = jsonWrapper.getString("kind");
			String label = jsonWrapper.getString("label");
			// language and inBandMetadataTrackDispatchType are read through org.json's optString,
			// which returns a default instead of throwing when the key is absent.
			String language = jsonWrapper.getJsonObject().optString("language");
			String id = jsonWrapper.getString("id");
			int uid = jsonWrapper.getInt(UID);
			TextTrackMode mode = TextTrackMode.from(jsonWrapper.getString("mode"));
			TextTrackReadyState readyState = TextTrackReadyState.from(jsonWrapper.getInt("readyState"));
			String inBandMetadataTrackDispatchType = jsonWrapper.getJsonObject().optString("inBandMetadataTrackDispatchType");

			// Create a list of all the activeCues
			JSONArray activeCuesArray = jsonWrapper.getJsonObject().optJSONArray("activeCues");
			ArrayList<TextTrackCue> activeCues = new ArrayList<>();
			JsonArrayWrapper cuesArrayWrapper = new JsonArrayWrapper(activeCuesArray);
			if (activeCuesArray != null) {
				for (int i = 0; i < activeCuesArray.length(); i++) {
					activeCues.add(TextTrackCueFactory.createFromJson(cuesArrayWrapper.getJsonObjectAt(i)));
				}
			}

			// Active cues are not used as parsed. cueList.filterCues resolves them into
			// TextTrackCueImpl entries, and that list backs the track's active cue list.
			List<TextTrackCueImpl> textTrackCueStores = cueList.filterCues(activeCues);
			TextTrackCueListImpl activeCueList = new TextTrackCueListImpl(textTrackCueStores);

			track = new TextTrackImpl(javaScript,
					jsObjectRefId,
					playerEventDispatcher,
					kind,
					id,
					uid,
					label,
					language,
					inBandMetadataTrackDispatchType,
					mode,
					readyState,
					type,
					cueList,
					activeCueList);
		}

		return track;
	}

	/**
	 * Does the same as calling the constructor with the same three arguments.
	 */
	public static TextTrackFactory createFactory(
			JavaScriptBridge javaScript,
			AbstractEventDispatcher playerEventDispatcher,
			TrackList<TextTrackImpl> trackList) {
		return new TextTrackFactory(javaScript, playerEventDispatcher, trackList);
	}

	/**
	 * eventData must be a JSON object string; it goes through the same path as the static method,
	 * using this factory's stored collaborators.
	 */
	public TextTrackImpl getTrack(String eventData) {
		return getOrCreateTrack(javaScript, playerEventDispatcher, trackList, new JsonObjectWrapper(eventData));
	}

}
