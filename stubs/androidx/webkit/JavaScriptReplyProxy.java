// Stand-in for androidx.webkit (not served here; the IMA SDK names it): the page side of a web-message listener.
package androidx.webkit;

/**
 * Has no postMessage, unlike androidx.webkit's proxy, which declares it.
 */
public abstract class JavaScriptReplyProxy {
}
