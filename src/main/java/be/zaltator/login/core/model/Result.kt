/*
 * Models the outcomes of the login flows as a sealed hierarchy that can be passed between Android
 * components as a Parcelable. Companion `invoke` factories turn raw login, Gigya account and Gigya
 * error objects into a specific subclass, or into GeneralFailure when required data is missing.
 * Each subclass passes a fixed type tag to the base constructor. writeToParcel writes that tag
 * first and then the subclass fields. fromParcel reads the tag to pick the subclass and must then
 * read the fields in the same order they were written.
 */
package be.zaltator.login.core.model

import android.os.Parcel
import android.os.Parcelable
import be.zaltator.login.userservices.ext.KParcelable
import be.zaltator.login.userservices.model.UserInfo
import be.zaltator.login.userservices.model.VrtLoginResult
import be.zaltator.login.userservices.model.VrtTokens
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import com.google.gson.Gson

sealed class Result(private val type: String) : KParcelable {

    data class LoginComplete(
        val tokens: VrtTokens,
        val userInfo: UserInfo?
    ) : Result("login_complete") {

        companion object {
            /**
             * On success, tokens and a non-null accessToken are both required, otherwise the
             * result is a MissingTokensException failure. On failure, the quoted-substring check
             * catches an error string that embeds "invalid_token" inside a larger body. Exact OIDC
             * codes are then mapped one to one. A null error, or any unknown code, becomes an
             * AuthenticationException carrying errorDescription.
             */
            operator fun invoke(vrtLoginResult: VrtLoginResult): Result {
                return if (vrtLoginResult.success == true) {
                    vrtLoginResult.tokens?.let { tokens ->
                        tokens.accessToken?.let {
                            LoginComplete(tokens, vrtLoginResult.userInfo)
                        }
                    } ?: GeneralFailure(MissingTokensException())
                } else {
                    // If the result contains a non-empty error, something went wrong
                    if (vrtLoginResult.error?.contains("\"invalid_token\"") == true) {
                        GeneralFailure(InvalidTokensException())
                    } else if (vrtLoginResult.error != null) { // The login failed with an OIDC Error
                        when (vrtLoginResult.error) {
                            "interaction_required" -> GeneralFailure(InteractionRequiredException())
                            "login_required" -> GeneralFailure(LoginRequiredException())
                            "invalid_token" -> GeneralFailure(InvalidTokensException())
                            else -> GeneralFailure(AuthenticationException(vrtLoginResult.errorDescription))
                        }
                    } else {
                        GeneralFailure(AuthenticationException(vrtLoginResult.errorDescription))
                    }
                }
            }
        }
    }

    data class GigyaLoginSuccess(
        val gigyaTokens: GigyaTokens
    ) : Result("login_success") {

        companion object {
            /**
             * A null account and a null uid take the same path. The signature is checked before
             * the timestamp, so when both are missing only the signature failure is reported. The
             * timestamp is widened to Long for GigyaTokens.
             */
            operator fun invoke(account: GigyaAccount?): Result {
                return when {
                    account?.uid != null -> {
                        when {
                            account.uidSignature == null -> {
                                GeneralFailure(
                                    AuthenticationException("Gigya login success is missing required UID signature")
                                )
                            }
                            account.signatureTimestamp == null -> {
                                GeneralFailure(
                                    AuthenticationException("Gigya login success is missing required UID signature timestamp")
                                )
                            }
                            else -> {
                                GigyaLoginSuccess(
                                    GigyaTokens(
                                        account.uid,
                                        account.uidSignature,
                                        account.signatureTimestamp.toLong()
                                    )
                                )
                            }
                        }
                    }
                    else -> {
                        GeneralFailure(AuthenticationException("Gigya login success is missing required UID token"))
                    }
                }
            }
        }
    }

    data class GigyaFailure(
        val gigyaError: String,
        val gigyaErrorCode: Int,
        val gigyaValidationCodes: List<Int>
    ) : Result("gigya_failure") {

        companion object {
            /**
             * error.data is used twice: once kept raw as gigyaError, and once parsed with Gson to
             * extract validation error codes. A missing validationErrors list yields an empty
             * list, so gigyaValidationCodes is never null.
             */
            operator fun invoke(error: GigyaError): GigyaFailure =
                GigyaFailure(
                    error.data,
                    error.errorCode,
                    Gson().fromJson(
                        error.data,
                        GigyaErrorDetails::class.java
                    ).validationErrors?.map {
                        it.errorCode
                    } ?: emptyList()
                )
        }
    }

    data class GigyaAccountsConflict(
        val email: String,
        val originalProvider: String,
        val accountLinkRegistrationToken: String
    ) : Result("gigya_accounts_conflict") {
        /**
         * Any provider value other than the literal "site" counts as a social conflict, including
         * unexpected or empty strings.
         */
        fun isSocialAccountConflict(): Boolean = originalProvider != "site"
    }

    /**
     * A user has cancelled the login flow
     */
    class UserCanceled : Result("user_canceled")

    /**
     * A general failure not caused by the user directly.
     */
    data class GeneralFailure(val exception: Exception) : Result("general_failure") {
        /**
         * True only for missing tokens, invalid tokens or a required login.
         * InteractionRequiredException and generic AuthenticationException failures report false.
         */
        val causedLogout: Boolean
            get() = exception is MissingTokensException ||
                    exception is InvalidTokensException ||
                    exception is LoginRequiredException
    }

    // A successful result that carries no further data
    class GeneralSuccess : Result("general_success")

    /**
     * The write order here is the read order that fromParcel relies on, so adding or reordering a
     * field means changing both methods together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        when (this) {
            is GigyaLoginSuccess -> dest.writeParcelable(this.gigyaTokens, flags)
            is GigyaFailure -> {
                dest.writeString(gigyaError)
                dest.writeInt(gigyaErrorCode)
                // The explicit count lets fromParcel size the IntArray before readIntArray fills
                // it. writeIntArray also writes its own length, so for codes [400, 403] the parcel
                // holds 2, then 2, 400, 403.
                dest.writeInt(gigyaValidationCodes.size)
                dest.writeIntArray(gigyaValidationCodes.toIntArray())
            }
            is LoginComplete -> {
                dest.writeParcelable(this.tokens, flags)
                // userInfo may be null. writeParcelable accepts null here, and fromParcel reads
                // this value without a non-null assertion.
                dest.writeParcelable(this.userInfo, flags)
            }
            is GigyaAccountsConflict -> {
                dest.writeString(this.email)
                dest.writeString(this.originalProvider)
                dest.writeString(this.accountLinkRegistrationToken)
            }
            is GeneralFailure -> dest.writeSerializable(this.exception)
            is UserCanceled,
            is GeneralSuccess -> Unit
        }
    }

    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<Result> {
            override fun createFromParcel(parcel: Parcel) = fromParcel(parcel)
            override fun newArray(size: Int): Array<Result?> = arrayOfNulls(size)
        }

        /**
         * The tag is asserted non-null, and any unrecognized tag throws IllegalStateException. For
         * GeneralFailure, the exception must survive Java serialization, since it is read back
         * with readSerializable and cast to Exception.
         */
        fun fromParcel(parcel: Parcel): Result = when (val type = parcel.readString()!!) {
            "login_success" -> GigyaLoginSuccess(
                gigyaTokens = parcel.readParcelable(GigyaTokens::class.java.classLoader)!!
            )
            "gigya_failure" -> GigyaFailure(
                gigyaError = parcel.readString()!!,
                gigyaErrorCode = parcel.readInt(),
                gigyaValidationCodes = IntArray(parcel.readInt()).apply {
                    parcel.readIntArray(this)
                }.toList()
            )
            "gigya_accounts_conflict" -> GigyaAccountsConflict(
                email = parcel.readString()!!,
                originalProvider = parcel.readString()!!,
                accountLinkRegistrationToken = parcel.readString()!!
            )
            "login_complete" -> LoginComplete(
                tokens = parcel.readParcelable(VrtTokens::class.java.classLoader)!!,
                userInfo = parcel.readParcelable(UserInfo::class.java.classLoader)
            )
            "user_canceled" -> UserCanceled()
            "general_success" -> GeneralSuccess()
            "general_failure" -> GeneralFailure(parcel.readSerializable() as Exception)
            else -> throw IllegalStateException("Cannot unparcel unknown Success type $type")
        }
    }
}
