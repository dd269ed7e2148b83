/*
 * Footer logo entry with an id, a link target and alternative text.
 */
package be.zaltator.login.userservices.model

data class FooterLogo(
    val id: String,
    val href: String,
    val alt: String,
)
