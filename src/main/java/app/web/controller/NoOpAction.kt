/*
 * An RxJava completion action that does nothing, for subscribers that only need error handling.
 */
package app.web.controller

import io.reactivex.functions.Action

internal object NoOpAction : Action {

    override fun run() = Unit

}
