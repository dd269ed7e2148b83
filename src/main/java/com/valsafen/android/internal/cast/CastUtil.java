/*
 * Static helpers for the cast code. They build HTML link and script tags, check a boolean
 * condition, look up formats in an ExoPlayer TrackGroup and list its track indices, and close
 * streams while ignoring I/O errors.
 */
package com.valsafen.android.internal.cast;

import com.valsafen.android.api.source.TypedSource;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

public class CastUtil {
    public static TypedSource replaceSourceUrl(TypedSource source, String sourceUrl) {
        return TypedSource.replaceSource(source, sourceUrl);
    }

    /**
     * Throws AssertionError, an Error, so callers that catch only Exception will not catch it.
     */
    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new AssertionError();
        }
    }

    public static String stylesheetTag(String url) {
        return "<link rel=\"stylesheet\" type=\"text/css\" href=\"" + url + "\"/>";
    }

    public static String scriptTag(String url) {
        return "<script src=\"" + url + "\"></script>";
    }

    /**
     * Each tag is followed by a newline. For two URLs the result is two script lines, each ending
     * in a newline; an empty list gives an empty string.
     */
    public static String scriptTags(List<String> urls) {
        String tags = "";
        for (String url : urls) {
            tags = tags + scriptTag(url) + "\n";
        }
        return tags;
    }

    /**
     * Uses equals and returns the first matching index. If no format matches, it throws an Error
     * rather than an exception.
     */
    public static int indexOfFormat(TrackGroup trackGroup, Format format) {
        for (int i = 0; i < trackGroup.length; i++) {
            if (format.equals(trackGroup.getFormat(i))) {
                return i;
            }
        }
        throw new Error("TrackWrapper: unsupported format");
    }

    /**
     * Returns 0 through length minus 1; for a group of three tracks that is {0, 1, 2}.
     */
    public static int[] getTrackIndices(TrackGroup trackGroup) {
        int[] indices = new int[trackGroup.length];
        for (int i = 0; i < trackGroup.length; i++) {
            indices[i] = i;
        }
        return indices;
    }

    /**
     * Only IOException from close is swallowed, so runtime exceptions still propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }
}
