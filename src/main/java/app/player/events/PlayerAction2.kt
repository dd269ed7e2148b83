/*
 * Sealed root for player actions; its body declares no subtypes.
 */
package app.player.events

sealed class PlayerAction2 {
}
