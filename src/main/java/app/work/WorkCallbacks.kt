/*
 * A marker interface with no members, nested only to scope its name.
 */
package app.work

/**
 * Holder of the callback type that WorkState keeps.
 */
interface WorkCallbacks {
	interface Callback
}
