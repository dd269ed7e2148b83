/*
 * Native mirror of a text track that holds its mode, ready state, type, full cue list and active
 * cue list. registerListeners attaches four processors to the player dispatcher. CHANGE updates
 * mode, ready state and active cues. CUECHANGE refreshes only the active cues, ADDCUE stores a new
 * cue, and REMOVECUE drops a cue and asks the JavaScript side to forget its mirroring entry.
 * handleAddCueEvent is callable from JavaScript and feeds raw ADDCUE data into that same
 * dispatcher.
 */
package com.valsafen.android.internal.player.texttrack;

import android.webkit.JavascriptInterface;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.track.texttrack.AddCueEvent;
import com.valsafen.android.api.event.track.texttrack.TextTrackEventTypes;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.api.player.track.texttrack.TextTrackMode;
import com.valsafen.android.api.player.track.texttrack.TextTrackReadyState;
import com.valsafen.android.api.player.track.texttrack.TextTrackType;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCueList;
import com.valsafen.android.internal.event.AbstractEventDispatcher;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.player.track.AbstractTrack;
import com.valsafen.android.internal.player.texttrack.cue.TextTrackCueFactory;
import com.valsafen.android.internal.player.texttrack.cue.TextTrackCueImpl;
import com.valsafen.android.internal.player.texttrack.cue.impl.TextTrackCueListImpl;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.JsonIdReader;
import com.valsafen.android.internal.util.json2.JsonArrayWrapper;
import com.valsafen.android.internal.util.json2.JsonObjectWrapper;

import java.util.ArrayList;

public class TextTrackImpl extends AbstractTrack<TextTrackImpl> implements TextTrack {

	public final AbstractEventDispatcher playerEventDispatcher;
	public final String inBandMetadataTrackDispatchType;
	/**
	 * Mutable: it changes only through applyMode, which the CHANGE processor calls; setMode does
	 * not touch it.
	 */
	public TextTrackMode mode;
	public TextTrackReadyState readyState;
	public final TextTrackType type;
	public final TextTrackCueListImpl cues;
	/**
	 * Kept as the same object for the track's lifetime; applyActiveCues replaces its contents
	 * through setCues.
	 */
	public final TextTrackCueListImpl activeCues;

	public TextTrackImpl(JavaScriptBridge javaScript,
			String jsObjectRefId,
			AbstractEventDispatcher playerEventDispatcher,
			String kind,
			String id,
			int uid,
			String label,
			String language,
			String inBandMetadataTrackDispatchType,
			TextTrackMode mode,
			TextTrackReadyState readyState,
			TextTrackType type,
			TextTrackCueListImpl cues,
			TextTrackCueListImpl activeCues			) {
		super(javaScript, jsObjectRefId, playerEventDispatcher, kind, id, uid, label, language);
		this.playerEventDispatcher = playerEventDispatcher;
		this.inBandMetadataTrackDispatchType = inBandMetadataTrackDispatchType;
		this.mode = mode;
		this.readyState = readyState;
		this.type = type;
		this.cues = cues;
		this.activeCues = activeCues;
	}

	/**
	 * Returns the concrete list so processors can add and remove cues, while getCues exposes only
	 * the TextTrackCueList interface.
	 */
	public TextTrackCueListImpl getCueStore() {
		return this.cues;
	}

	@Override
	public TextTrackCueList getActiveCues() {
		return activeCues;
	}

	@Override
	public TextTrackCueList getCues() {
		return cues;
	}

	@Override
	public String getInBandMetadataTrackDispatchType() {
		return inBandMetadataTrackDispatchType;
	}

	@Override
	public TextTrackMode getMode() {
		return mode;
	}

	@Override
	public TextTrackReadyState getReadyState() {
		return readyState;
	}

	@Override
	public TextTrackType getType() {
		return type;
	}

	@JavascriptInterface
	public void handleAddCueEvent(String liteData) {
		// The raw string is tagged with this track's getJsRef() and the ADDCUE event name, and the
		// processor registered in registerListeners then adds the cue.
		playerEventDispatcher.handleEvent(getJsRef(), TextTrackEventTypes.ADDCUE.getName(), liteData);
	}

	@Override
	public void reset() {
		// The processors are detached before the cues are cleared.
		playerEventDispatcher.removeDispatcher(this);
		cues.reset();
	}

	@Override
	public void setMode(TextTrackMode mode) {
		// Only sends a script; the stored mode is updated later, when a CHANGE event reaches
		// applyTrackState.
		runScript("-fill JS track here-.mode = '" + mode.getMode() + "'");
	}

	public void applyMode(TextTrackMode mode){
		this.mode = mode;
	}

	public void applyReadyState(TextTrackReadyState readyState){
		this.readyState = readyState;
	}

	/**
	 * When TextTrackMode.from or TextTrackReadyState.from yields null, the current value is kept
	 * rather than overwritten.
	 */
	public static void applyTrackState(TextTrackImpl track, JsonObjectWrapper trackWrapper){
		TextTrackMode mode = TextTrackMode.from(trackWrapper.getString("mode"));
		if(mode != null){
			track.applyMode(mode);
		}

		TextTrackReadyState readyState = TextTrackReadyState.from(trackWrapper.getInt("readyState"));
		if(readyState != null){
			track.applyReadyState(readyState);
		}
	}

	/**
	 * Rebuilds the active set on every call. Each JSON entry is parsed, matched against the full
	 * cue list by filterCues, and the result replaces the active list's contents. An empty array
	 * therefore passes an empty list to filterCues.
	 */
	public static void applyActiveCues(TextTrackImpl track, JsonArrayWrapper activeCueWrapper) {
		ArrayList<TextTrackCue> activeCues = new ArrayList<>();
		for (int i = 0; i < activeCueWrapper.length(); i++) {
			activeCues.add(TextTrackCueFactory.createFromJson(activeCueWrapper.getJsonObjectAt((i))));
		}
		track.activeCues.setCues(track.cues.filterCues(activeCues));
	}
	
	/**
	 * Static accessor for the javaScript field inherited from AbstractTrack, used from the
	 * anonymous processors below.
	 */
	public static JavaScriptBridge getJavaScript(TextTrackImpl textTrack) {
		return textTrack.javaScript;
	}

	@Override
	public void registerListeners() {
		// The CHANGE payload carries mode, readyState and activeCues inside its "track" child.
		playerEventDispatcher.addEventProcessor(this, TextTrackEventTypes.CHANGE, new EventProcessor() {
			public void handleChange(JsonObjectWrapper liteData) {
				JsonObjectWrapper trackWrapper = JsonIdReader.getChildObject(liteData, "track");
				TextTrackImpl.applyTrackState(TextTrackImpl.this, trackWrapper);
				JsonArrayWrapper activeCueWrapper = new JsonArrayWrapper(trackWrapper.getNestedArray("activeCues"));
				TextTrackImpl.applyActiveCues(TextTrackImpl.this, activeCueWrapper);
			}

			@Override
			public void handle(Event event, JsonObjectWrapper liteData) {
				handleChange(liteData);
			}
		});

		playerEventDispatcher.addEventProcessor(this, TextTrackEventTypes.CUECHANGE, new EventProcessor() {
			public void handleCueChange(JsonObjectWrapper liteData) {
				// CUECHANGE nests its activeCues under a "liteData" key instead of "track".
				JsonObjectWrapper trackWrapper = new JsonObjectWrapper(liteData.getNestedObject("liteData"));
				JsonArrayWrapper activeCueWrapper = new JsonArrayWrapper(trackWrapper.getNestedArray("activeCues"));
				TextTrackImpl.applyActiveCues(TextTrackImpl.this, activeCueWrapper);
			}

			@Override
			public void handle(Event event, JsonObjectWrapper liteData) {
				handleCueChange(liteData);
			}
		});

		playerEventDispatcher.addEventProcessor(this, TextTrackEventTypes.ADDCUE, new EventProcessor() {
			public void handleAddCue(AddCueEvent event) {
				// The cast requires the dispatcher to deliver an AddCueEvent whose cue is a
				// TextTrackCueImpl; any other type throws ClassCastException.
				TextTrackCueImpl cue = (TextTrackCueImpl) event.getCue();
				getCueStore().addCue(cue);
			}

			@Override
			public void handle(Event event, JsonObjectWrapper liteData) {
				handleAddCue((AddCueEvent) event);
			}
		});

		playerEventDispatcher.addEventProcessor(this, TextTrackEventTypes.REMOVECUE, new EventProcessor() {
			public void handleRemoveCue(JsonObjectWrapper liteData) {
				// A cue rebuilt from the payload's "cue" child is passed to removeCue.
				getCueStore().removeCue(TextTrackCueFactory.createFromJson(JsonIdReader.getChildObjectFromJson(liteData.getJsonObject(), "cue")));

				// Read from the top level of the payload and spliced into the script as a number.
				int jsObjectRefId = liteData.getInt("jsObjectRefId");
				// Remove the cue mirroring object on the JavaScript side
				String removeCueFromNativeMapScript = "valsafenEventProcessors.cueMirroringMap.remove(" + jsObjectRefId + ");";
				// The script result is ignored through NOOP_HANDLER.
				getJavaScript(TextTrackImpl.this).executeScript(removeCueFromNativeMapScript, JavaScriptBridge.NOOP_HANDLER);
			}

			@Override
			public void handle(Event event, JsonObjectWrapper liteData) {
				handleRemoveCue(liteData);
			}
		});
	}

	@Override
	public TextTrackImpl getSelf() {
		return this;
	}

	@Override
	public String toString() {
		return "TextTrackImpl{" +
				"inBandMetadataTrackDispatchType='" + inBandMetadataTrackDispatchType + '\'' +
				", mode=" + mode +
				", readyState=" + readyState +
				", type=" + type +
				", cues=" + cues +
				", activeCues=" + activeCues +
				"}" + super.toString();
	}
}
