/*
 * Mutable description of an audio track that createFormat turns into an audio sample Format,
 * attaching Widevine DRM init data when pssh is set.
 */
package com.valsafen.android.internal.exoplayer;

import android.util.Base64;

import com.valsafen.exoplayer2.C;
import com.valsafen.exoplayer2.Format;
import com.valsafen.exoplayer2.drm.DrmInitData;

public class AudioTrackFormat {
    public String codecs;
    public String language;
    public String containerMimeType;
    public String sampleMimeType;
    public int bitrate;
    public int channelCount;
    public String pssh;
    public int sampleRate;

    public Format createFormat(final String id) {
        DrmInitData drmInitData = null;
        if (pssh != null)
            drmInitData = new DrmInitData(new DrmInitData.SchemeData(C.WIDEVINE_UUID, containerMimeType, Base64.decode(pssh, Base64.DEFAULT), true));
        return Format.createAudioSampleFormat(id, sampleMimeType, codecs, bitrate, Format.NO_VALUE, channelCount, sampleRate, null, drmInitData, 1, language);
    }
}
