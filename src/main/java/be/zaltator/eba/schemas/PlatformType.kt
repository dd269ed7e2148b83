/*
 * Platform constants app, car and web; each ebaName repeats the name.
 */
package be.zaltator.eba.schemas

enum class PlatformType(val ebaName: String) {
    app("app"),
    car("car"),
    web("web")
}
