/*
 * Builds a video Format from settings the caller assigns to the public fields, with one call to
 * createFormat per id. If a PSSH string is set, it is Base64-decoded and attached as Widevine DRM
 * init data.
 */
package com.valsafen.android.internal.exoplayer;

import android.util.Base64;

import com.valsafen.exoplayer2.C;
import com.valsafen.exoplayer2.Format;
import com.valsafen.exoplayer2.drm.DrmInitData;

public class VideoFormatFactory {
    public int width;
    public int height;
    public float frameRate;
    public String sampleMimeType;
    public String containerMimeType;
    public String codecs;
    public int bitrate;
    public String pssh;

    public Format createFormat(String id) {
        Format format = Format.createVideoContainerFormat(
            id,
            containerMimeType,
            sampleMimeType,
            codecs,
            bitrate,
            width,
            height,
            frameRate,
            null,
            0
        );

        // Without a PSSH the plain format is returned. Otherwise the format is replaced by a copy
        // carrying the decoded data, keyed by the container MIME type; Base64.decode throws
        // IllegalArgumentException on bad input.
        if (pssh != null) {
            format = format.copyWithDrmInitData(new DrmInitData(
                new DrmInitData.SchemeData(C.WIDEVINE_UUID, containerMimeType, Base64.decode(pssh, Base64.DEFAULT), true)
            ));
        }

        return format;
    }
}
