/*
 * Callback that receives a stream ID and a list of string-to-string maps.
 */
package com.valsafen.android.internal.source.dai;

import java.util.HashMap;
import java.util.List;

public interface DaiVideoStreamPlayer$OnLoadedListener {
    public void onLoaded(String streamId, List<HashMap<String, String>> list);
}
