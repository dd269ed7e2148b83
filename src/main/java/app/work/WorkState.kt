/*
 * Holds a mutable callback and WorkHandle. As written, cancel throws NullPointerException without
 * using them.
 */
package app.work

class WorkState {
	var callback: WorkCallbacks.Callback? = null
	var handle: WorkHandle? = null

	fun cancel() {
		throw NullPointerException()
	}
}
