/*
 * Abstract base implementing CoroutineScope. Subclasses must supply coroutineContext.
 */
package app.work

import kotlinx.coroutines.CoroutineScope

abstract class CoroutineScopeBase: CoroutineScope {
}
