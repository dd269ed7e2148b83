/*
 * Quality list backed by a caller-supplied List, offering index access, length, copy-based
 * iteration and lookup of a matching quality.
 */
package com.valsafen.android.internal.player.track.quality.list;

import com.valsafen.android.api.player.track.mediatrack.quality.Quality;
import com.valsafen.android.api.player.track.mediatrack.quality.QualityList;
import com.valsafen.android.internal.player.track.quality.QualityImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QualityListImpl<Q extends Quality> implements QualityList<Q> {
	public List<Q> qualityList;

	public QualityListImpl() {
		this(new ArrayList<>());
	}

	public QualityListImpl(List<Q> qualityList) {
		this.qualityList = qualityList;
	}

	/**
	 * Uses indexOf, so a match depends on the element's equals. When no element matches, indexOf
	 * gives -1, get(-1) throws, and the caught exception turns into null.
	 */
	public QualityImpl findQuality(Q quality) {
		int index = qualityList.indexOf(quality);
		try {
			// The cast requires each stored element to be a QualityImpl.
			return (QualityImpl) qualityList.get(index);
		} catch (IndexOutOfBoundsException e) {
			return null;
		}
	}

	@Override
	public Object getItem(int index) {
		// Out-of-range indexes are not caught here, unlike in findQuality.
		return qualityList.get(index);
	}

	@Override
	public Iterator<Q> iterator() {
		// Iterate over a copy so changes to the list do not affect the iterator
		return new ArrayList<Q>(qualityList).iterator();
	}

	@Override
	public int length() {
		return qualityList.size();
	}

	@Override
	public String toString() {
		return "QualityListImpl{qualityList=" + qualityList + '}';
	}
}
