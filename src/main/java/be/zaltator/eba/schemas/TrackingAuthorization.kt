/*
 * ebaName is lowercase throughout, so notDetermined maps to "notdetermined".
 */
package be.zaltator.eba.schemas

enum class TrackingAuthorization(val ebaName: String) {
    authorized("authorized"),
    denied("denied"),
    notDetermined("notdetermined"),
    restricted("restricted")
}
