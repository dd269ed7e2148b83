// Stand-in for the Gigya Android SDK's ILinkAccountsResolver (not served by Maven Central): the accounts
// conflict handed to GigyaLoginCallback.onConflictingAccounts.
package com.gigya.android.sdk.interruption.link;

import com.gigya.android.sdk.interruption.link.models.ConflictingAccounts;

public interface ILinkAccountsResolver {
    ConflictingAccounts getConflictingAccounts();
}
