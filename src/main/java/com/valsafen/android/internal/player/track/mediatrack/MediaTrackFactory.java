/*
 * Builds AudioTrack and VideoTrack objects from the JSON payload of a track event, reusing an
 * existing track when the parent list already maps the payload's jsRef. Both methods follow the
 * same steps: read the nested "track" object, parse metadata, the available qualities, the active
 * quality and the target quality, then construct the track. The new track is returned but not
 * added to parent.
 */
package com.valsafen.android.internal.player.track.mediatrack;

import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.internal.event.AbstractEventDispatcher;
import com.valsafen.android.internal.player.track.TrackList;
import com.valsafen.android.internal.player.track.quality.QualityFactory;
import com.valsafen.android.internal.player.track.quality.list.QualityListImpl;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.JsonIdReader;
import com.valsafen.android.internal.util.json2.JsonArrayWrapper;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaTrackFactory {

  public static AudioTrack createAudioTrack(JavaScriptBridge javaScript, AbstractEventDispatcher playerEventDispatcher, TrackList<AbstractMediaTrack<AudioQuality>> parent, JsonObjectWrapper data) {
    // The track fields live under "track", while the jsRef is read from the outer payload.
    JSONObject trackJson = data.getNestedObject("track");
    JsonObjectWrapper track = new JsonObjectWrapper(trackJson);

    String jsRef = JsonIdReader.readId(data);
    AudioTrack audioTrack = (AudioTrack) parent.getTrackByJsRef(jsRef);
    // A known jsRef returns the stored track as is; its metadata and qualities are not refreshed
    // from this payload.
    if (audioTrack == null) {
      // A missing "enabled" counts as true and a missing label becomes the empty string through
      // optString, while kind, id, uid and language are read with the wrapper's getters.
      boolean enabled = track.getJsonObject().optBoolean("enabled", true);
      String kind = track.getString("kind");
      String id = track.getString("id");
      int uid = track.getInt("uid");
      String label = track.getJsonObject().optString("label");
      String language = track.getString("language");

      JSONObject activeQualityJson = track.getJsonObject().optJSONObject("activeQuality");
      // activeQuality stays null when the key is absent or not a JSON object.
      AudioQuality activeQuality = (activeQualityJson == null) ? null : QualityFactory.parseAudioQuality(activeQualityJson);

      JSONArray qualitiesJson = track.getNestedArray("qualities");
      List<AudioQuality> qualities = new ArrayList<>();
      // Qualities keep the order of the JSON array.
      for (int i = 0; i < qualitiesJson.length(); i++) {
        JsonArrayWrapper a = new JsonArrayWrapper(qualitiesJson);
        AudioQuality q = QualityFactory.parseAudioQuality(a.getJsonObjectAt(i));
        qualities.add(q);
      }
      QualityListImpl<AudioQuality> qualityList = new QualityListImpl<>(qualities);

      QualityListImpl<AudioQuality> targetQualityList;
      // targetQuality may be one object or an array; optJSONObject yields null for an array and
      // optJSONArray null for an object, so at most one branch applies, with the object checked
      // first.
      JSONObject targetQualityObject = track.getJsonObject().optJSONObject("targetQuality");
      JSONArray targetQualitiesArray = track.getJsonObject().optJSONArray("targetQuality");
      if (targetQualityObject != null) {
        AudioQuality targetQuality = QualityFactory.parseAudioQuality(targetQualityObject);
        targetQualityList = new QualityListImpl<>(Collections.singletonList(targetQuality));
      }
      else if (targetQualitiesArray != null) {
        List<AudioQuality> targetQualitiesList = new ArrayList<>();
        // Entries whose read or parse throws JSONException, such as a string where getJSONObject
        // needs an object, are skipped, so ["x", {...}] yields a one-item list; an empty array
        // yields an empty list, not null.
        for (int i = 0; i < targetQualitiesArray.length(); i++) {
          try {
            AudioQuality targetQuality = QualityFactory.parseAudioQuality(targetQualitiesArray.getJSONObject(i));
            targetQualitiesList.add(targetQuality);
          } catch (JSONException e) {
            // ignore quality target qualities that cannot be deserialized
          }
        }
        targetQualityList = new QualityListImpl<>(targetQualitiesList);
      }
      else {
        // An absent or other-typed targetQuality leaves the track with no target list, which
        // getTargetQuality reports as null.
        targetQualityList = null;
      }

      // The new track registers no processors until TrackList.addTrack calls registerListeners on
      // it.
      audioTrack = new AudioTrack(javaScript,jsRef,playerEventDispatcher, enabled, kind, id, uid, label, language, activeQuality, qualityList, targetQualityList);
    }

    return audioTrack;
  }

  public static VideoTrack createVideoTrack(JavaScriptBridge javaScript, AbstractEventDispatcher playerEventDispatcher, TrackList<AbstractMediaTrack<VideoQuality>> parent, JsonObjectWrapper data) {
    JSONObject trackJson = data.getNestedObject("track");
    JsonObjectWrapper track = new JsonObjectWrapper(trackJson);

    String jsRef = JsonIdReader.readId(data);
    // The video path mirrors the audio one above, with video quality parsing and VideoTrack
    // construction.
    VideoTrack videoTrack = (VideoTrack) parent.getTrackByJsRef(jsRef);
    if (videoTrack == null) {
      boolean enabled = track.getJsonObject().optBoolean("enabled", true);
      String kind = track.getString("kind");
      String id = track.getString("id");
      int uid = track.getInt("uid");
      String label = track.getJsonObject().optString("label");
      String language = track.getString("language");

      JSONObject activeQualityJson = track.getJsonObject().optJSONObject("activeQuality");
      VideoQuality activeQuality = (activeQualityJson == null) ? null : QualityFactory.parseVideoQuality(activeQualityJson);

      JSONArray qualitiesJson = track.getNestedArray("qualities");
      List<VideoQuality> qualities = new ArrayList<>();
      for (int i = 0; i < qualitiesJson.length(); i++) {
        JsonArrayWrapper a = new JsonArrayWrapper(qualitiesJson);
        VideoQuality q = QualityFactory.parseVideoQuality(a.getJsonObjectAt(i));
        qualities.add(q);
      }
      QualityListImpl<VideoQuality> qualityList = new QualityListImpl<>(qualities);

      QualityListImpl<VideoQuality> targetQualityList;
      JSONObject targetQualityObject = track.getJsonObject().optJSONObject("targetQuality");
      JSONArray targetQualitiesArray = track.getJsonObject().optJSONArray("targetQuality");
      if (targetQualityObject != null) {
        VideoQuality targetQuality = QualityFactory.parseVideoQuality(targetQualityObject);
        targetQualityList = new QualityListImpl<>(Collections.singletonList(targetQuality));
      }
      else if (targetQualitiesArray != null) {
        List<VideoQuality> targetQualitiesList = new ArrayList<>();
        for (int i = 0; i < targetQualitiesArray.length(); i++) {
          try {
            VideoQuality targetQuality = QualityFactory.parseVideoQuality(targetQualitiesArray.getJSONObject(i));
            targetQualitiesList.add(targetQuality);
          } catch (JSONException e) {
            // ignore quality target qualities that cannot be deserialized
          }
        }
        targetQualityList = new QualityListImpl<>(targetQualitiesList);
      }
      else {
        targetQualityList = null;
      }

      videoTrack = new VideoTrack(javaScript,jsRef, playerEventDispatcher, enabled, kind, id, uid, label, language, activeQuality, qualityList, targetQualityList);
    }

    return videoTrack;
  }
}
