/*
 * Holds the cues of one text track in a caller-supplied list that is stored by reference, not
 * copied, so adding, replacing, removing and filtering all act on that same list.
 */
package com.valsafen.android.internal.player.texttrack.cue.impl;

import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCueList;
import com.valsafen.android.internal.player.Resettable;
import com.valsafen.android.internal.player.texttrack.cue.TextTrackCueImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TextTrackCueListImpl implements TextTrackCueList, Resettable {

    public List<TextTrackCueImpl> textTrackCueList;

    public TextTrackCueListImpl(List<TextTrackCueImpl> textTrackCueList) {
        this.textTrackCueList = textTrackCueList;
    }

    public void addCue(TextTrackCueImpl cue) {
        textTrackCueList.add(cue);
    }

    public void setCues(List<TextTrackCueImpl> cues) {
        textTrackCueList.clear();
        textTrackCueList.addAll(cues);
    }

    @Override
    public TextTrackCueImpl getItem(int i) {
        return textTrackCueList.get(i);
    }

    @Override
    public Iterator<TextTrackCue> iterator() {
        // Iterates over a snapshot copy, so cues added or removed during iteration do not disturb
        // it or cause ConcurrentModificationException.
        return new ArrayList<TextTrackCue>(textTrackCueList).iterator();
    }

    @Override
    public int length() {
        return textTrackCueList.size();
    }

    @Override
    public void reset() {
        // Resets the state of each cue but leaves every cue in the list.
        for (TextTrackCueImpl cue : textTrackCueList) {
            cue.reset();
        }
    }

    @Override
    public String toString() {
        return "TextTrackCueListImpl{" +
                "textTrackCueList=" + textTrackCueList +
                '}';
    }

    public void removeCue(TextTrackCue cue) {
        // indexOf returns -1 for a cue not in the list, and remove(-1) throws
        // IndexOutOfBoundsException, which the catch below ignores.
        int idx = textTrackCueList.indexOf(cue);
        try {
            // A cue that is found is both removed and reset.
            textTrackCueList.remove(idx).reset();
        } catch (IndexOutOfBoundsException e) {
            // ignored
        }
    }

    /**
     * Keeps the cues of this list that equal an entry of oldActiveCues, in this list's order; e.g.
     * a list [a, b, c] with old cues [c, a] gives [a, c].
     */
    public List<TextTrackCueImpl> filterCues(List<TextTrackCue> oldActiveCues) {
        ArrayList<TextTrackCueImpl> cuesWithOldState = new ArrayList<>();
        for (TextTrackCueImpl cue : textTrackCueList) {
            if (oldActiveCues.contains(cue)) {
                cuesWithOldState.add(cue);
            }
        }
        return cuesWithOldState;
    }
}
