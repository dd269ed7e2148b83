// Stand-in for the Gigya Android SDK's GigyaLoginCallback (not served by Maven Central).
package com.gigya.android.sdk;

import com.gigya.android.sdk.api.GigyaApiResponse;
import com.gigya.android.sdk.interruption.link.ILinkAccountsResolver;

public abstract class GigyaLoginCallback<T> extends GigyaCallback<T> {
    public void onOperationCanceled() {}

    /** The login id is held by an account of another provider; the response holds the "regToken" to link with. */
    public void onConflictingAccounts(GigyaApiResponse response, ILinkAccountsResolver resolver) {}
}
