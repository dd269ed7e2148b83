/*
 * A subclass of java.util.concurrent.CancellationException with no message or added fields.
 */
package app.work

import java.util.concurrent.CancellationException

class WorkCancelledException : CancellationException()
