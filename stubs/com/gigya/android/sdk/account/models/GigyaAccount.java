// Stand-in for the Gigya (SAP Customer Data Cloud) Android SDK class of the same name, which Maven Central
// does not serve: the signed-in account as the login library reads it.
package com.gigya.android.sdk.account.models;

public class GigyaAccount {
    private String UID;
    private String UIDSignature;
    private String signatureTimestamp;

    public String getUID() { return UID; }
    public String getUIDSignature() { return UIDSignature; }
    public String getSignatureTimestamp() { return signatureTimestamp; }

    public void setUID(String uid) { UID = uid; }
    public void setUIDSignature(String signature) { UIDSignature = signature; }
    public void setSignatureTimestamp(String timestamp) { signatureTimestamp = timestamp; }
}
