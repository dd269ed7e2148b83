/*
 * Inherits every field, getter, equals and hashCode from PreplayBaseResponse and adds only the
 * live-response interface.
 */
package com.valsafen.android.internal.verizonmedia.preplay;

import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaPreplayLiveResponse;

public class PreplayLiveResponse extends PreplayBaseResponse implements VerizonMediaPreplayLiveResponse {

}
