// Stand-in for the Gemius stream SDK (com.gemius.sdk.stream), which no public registry serves.
// Only the members the app calls.
// Events are logged with the program or ad they belong to instead of being sent to the host.
package com.gemius.sdk.stream;

import android.content.Context;
import android.util.Log;
import java.util.HashMap;
import java.util.Map;

public class Player {
    public enum EventType { PLAY, PAUSE, STOP, CLOSE, BUFFER, BREAK, COMPLETE, SEEK, SKIP, NEXT, PREV }

    private static final String TAG = "GemiusStream";
    private final String playerId;
    private final String host;
    private final String gemiusId;
    private final Map<String, ProgramData> programs = new HashMap<>();
    private final Map<String, AdData> ads = new HashMap<>();

    public Player(String playerId, String host, String gemiusId, PlayerData playerData) {
        this.playerId = playerId;
        this.host = host;
        this.gemiusId = gemiusId;
    }

    public void setContext(Context context) { }

    public void newProgram(String programId, ProgramData data) {
        programs.put(programId, data);
        Log.d(TAG, host + " " + gemiusId + " newProgram " + programId + " " + data);
    }

    public void programEvent(String programId, int offset, EventType type, EventProgramData data) {
        Log.d(TAG, host + " " + gemiusId + " " + type + " " + programId + " at " + offset + " " + programs.get(programId));
    }

    public void newAd(String adId, AdData data) {
        ads.put(adId, data);
        Log.d(TAG, host + " " + gemiusId + " newAd " + adId);
    }

    public void adEvent(String programId, String adId, int offset, EventType type, EventAdData data) {
        Log.d(TAG, host + " " + gemiusId + " ad " + type + " " + adId + " in " + programId + " at " + offset);
    }
}
