/*
 * Here ebaName differs from the name: onDemand maps to the all-lowercase "ondemand".
 */
package be.zaltator.eba.schemas

enum class StreamType(val ebaName: String) {
    live("live"),
    onDemand("ondemand")
}
