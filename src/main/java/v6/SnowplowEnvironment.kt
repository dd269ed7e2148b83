/*
 * The constants are lowercase so that name gives the exact text sent, e.g. staging.
 */
package v6

/** The collector environment; its name is sent in the platform context. */
enum class SnowplowEnvironment {
    production,
    staging,
    development
}
