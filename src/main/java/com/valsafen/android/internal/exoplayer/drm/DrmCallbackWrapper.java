/*
 * Forwards each provisioning and key request unchanged to whatever MediaDrmCallback is stored in
 * handler, so the real callback can be assigned after this wrapper exists.
 */
package com.valsafen.android.internal.exoplayer.drm;

import com.valsafen.exoplayer2.drm.ExoMediaDrm;
import com.valsafen.exoplayer2.drm.MediaDrmCallback;

import java.util.UUID;

public class DrmCallbackWrapper implements MediaDrmCallback {

	/**
	 * Must be assigned before the first request, since both methods dereference it without a
	 * check.
	 */
	public MediaDrmCallback handler;

	@Override
	public byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) throws Exception {
		return handler.executeProvisionRequest(uuid, request);
	}

	@Override
	public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws Exception {
		return handler.executeKeyRequest(uuid, request);
	}
}
