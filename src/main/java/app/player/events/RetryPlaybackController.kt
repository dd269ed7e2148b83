/*
 * Marker interface with no members, carried by PlayerStateUpdate.MediaError.
 */
package app.player.events

interface RetryPlaybackController
