/*
 * Rewrites the URL of a chosen source within a source description and keeps every other source.
 */
package com.valsafen.android.internal.agama;

import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.internal.cast.CastUtil;

import java.util.ArrayList;
import java.util.List;

public class AgamaSourceDescription extends SourceDescription {

    public static SourceDescription replaceSource(SourceDescription initialSource, TypedSource agamaSource, String newUrl) {
        List<TypedSource> newSources = new ArrayList<>(initialSource.getSources().size());
        // Each source that equals agamaSource gets newUrl via CastUtil, the rest are kept
        // unchanged in their original order, and replaceSources builds the result from
        // initialSource.
        for (TypedSource oldSource : initialSource.getSources()) {
            if (oldSource.equals(agamaSource)) {
                newSources.add(CastUtil.replaceSourceUrl(oldSource, newUrl));
            } else {
                newSources.add(oldSource);
            }
        }
        return SourceDescription.replaceSources(initialSource, newSources);
    }

    protected AgamaSourceDescription() {
        super(null);
    }
}
