/*
 * Manual or suggestion search; each ebaName is identical to its constant name.
 */
package be.zaltator.eba.schemas

enum class SearchType(val ebaName: String) {
    manual("manual"),
    suggestion("suggestion")
}
