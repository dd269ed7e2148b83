/*
 * Supplies (String) -> Boolean rules to pair with message ids for FieldBinder.
 */
package validation

/** Rules for [FieldBinder]; the server's regexes are tested as JavaScript's `test()` does (a match anywhere). */
object RequiredValidator {
    /**
     * Text of only whitespace fails as well.
     */
    fun required(value: String): Boolean = value.isNotBlank()

    fun matchesRegex(regex: Regex): (String) -> Boolean = { regex.containsMatchIn(it) }
}
