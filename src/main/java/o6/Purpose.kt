package o6

/** Id of a consent purpose (category) at the consent platform. */
@JvmInline
value class Purpose(val id: String)
