package be.zaltator.login.ui

import be.zaltator.login.core.model.Result

/** What [VrtFinishLogin] was started for, read from its intent extras. */
internal sealed class LoginArgs {
    /** The create-kid flow at [url]. */
    data class CreateKidFlow(val url: String) : LoginArgs()

    /** A login from Gigya tokens ([gigyaSuccess]), or with [extendMode] more [scopes] for the login of [idToken]. */
    data class ExtendScope(
        val extendMode: Boolean,
        val idToken: String?,
        val gigyaSuccess: Result.GigyaLoginSuccess?,
        val scopes: List<String>?,
    ) : LoginArgs()
}
