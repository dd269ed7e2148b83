/*
 * Makes Date values serializable with kotlinx.serialization as plain strings: serialize and
 * deserialize share one pattern, so whatever is written can be read back.
 */
package serialization

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A Date as an ISO 8601 string with milliseconds and offset, e.g. 2024-05-01T06:00:00.000+02:00.
 */
object DateSerializer : KSerializer<Date> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("serialization.DateSerializer", PrimitiveKind.STRING)

    /**
     * A fresh SimpleDateFormat per call, since that class keeps mutable state and is not
     * thread-safe; it uses the default time zone, so XXX writes the local offset, and Locale.US
     * keeps the digits ASCII.
     */
    private fun format() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US)

    override fun serialize(encoder: Encoder, value: Date) = encoder.encodeString(format().format(value))

    /**
     * parse throws ParseException when the text does not fit the pattern.
     */
    override fun deserialize(decoder: Decoder): Date = format().parse(decoder.decodeString())!!
}
