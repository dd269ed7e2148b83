/*
 * Plain constants with no payload. Playback, chrome, component, power and route-chooser actions
 * all share this one type.
 */
package app.player.events

/**
 * User and system actions reported through PlayerStateUpdate.Action.
 */
enum class Action {
    PLAY,
    PAUSE,
    RESET,
    NEXT_VIDEO,
    PREVIOUS_VIDEO,
    NEXT_COMPONENT,
    PROVISION_COMPONENT,
    AUTO_POWER_ON,
    AUTO_POWER_OFF,
    SHOW_CHROME,
    HIDE_CHROME,
    BACK_TO_LIVE,
    SHOW_MEDIA_ROUTE_CHOOSER
}
