/*
 * serverUrl is a var on an enum constant, so a change applies to the whole process and every user
 * of that Env sees it.
 */
package be.zaltator.login.userservices.model

/**
 * Login environments. [serverUrl] is the base URL of the login server of the environment; it is a
 * setting so that a run can point it at another server (tests point it at 127.0.0.1).
 */
enum class Env(val code: String, var serverUrl: String) {
    Production("prod", "https://login.example/"),
    Staging("stag", "https://login-stag.example/"),
    Development("dev", "https://login-dev.example/"),
}
