package be.zaltator.login.core.model

/** The login server answered success without the tokens. */
class MissingTokensException : Exception("Login result is missing tokens")

/** The login server rejected the tokens. */
class InvalidTokensException : Exception("Tokens are invalid")

/** The login needs the user (e.g. consent for more scopes). */
class InteractionRequiredException : Exception("Interaction required")

/** There is no usable login; the user must log in. */
class LoginRequiredException : Exception("Login required")

/** Any other failure to authenticate. */
class AuthenticationException(message: String?) : Exception(message)
