// Stand-in for the Gigya Android SDK's GigyaLoginCallback (not served by Maven Central).
package com.gigya.android.sdk;

public abstract class GigyaLoginCallback<T> extends GigyaCallback<T> {
    public void onOperationCanceled() {}
}
