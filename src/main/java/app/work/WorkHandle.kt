/*
 * Declares start and stop for a unit of work. As written, each call throws NullPointerException.
 */
package app.work

class WorkHandle {

	fun start () {
		throw NullPointerException()
	}

	fun stop () {
		throw NullPointerException()
	}
}
