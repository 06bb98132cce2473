/*
 * Converts ChargeParams to and from a JSON object with four required string keys (clientData,
 * transactionId, last4, deviceId) and two optional ones (reference, handle). fromJson rejects a
 * JSON null for a required key as soon as it is read, and a missing required key after the object
 * ends. Only handle is tracked in the mask, so whether handle appeared decides between the plain
 * constructor and a defaults constructor. That constructor is found by reflection once and cached
 * in constructorRef. toJson writes all six keys in options order.
 */
package co.paystack.android.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChargeParamsJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChargeParams>() {
    /**
     * selectName returns indices 0 to 5 in this order, and they choose the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("clientData", "transactionId",
        "last4", "deviceId", "reference", "handle")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "clientData")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "reference")

    @Volatile
    private var constructorRef: Constructor<ChargeParams>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ChargeParams").append(')')
    }

    override fun fromJson(reader: JsonReader): ChargeParams? {
        var clientData: String? = null
        var transactionId: String? = null
        var last4: String? = null
        var deviceId: String? = null
        var reference: String? = null
        var handle: String? = null
        // Starts with all bits set. Only reading handle clears a bit, bit 5, which gives
        // 0xffffffdf.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                JsonReader.Options.SELECT_NAME_UNMATCHED -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws unexpectedNull naming both the property and the JSON
                    // key. The same holds for the next three required keys.
                    clientData = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("clientData", "clientData", reader)
                }
                1 -> {
                    transactionId = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("transactionId", "transactionId", reader)
                }
                2 -> {
                    last4 = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("last4", "last4", reader)
                }
                3 -> {
                    deviceId = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("deviceId", "deviceId", reader)
                }
                // reference clears no mask bit, so its presence never changes which constructor
                // runs.
                4 -> reference = nullableStringAdapter.fromJson(reader)
                5 -> {
                    handle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // This is true only when handle was read. With all six keys present, mask is 0xffffffdf
        // and the plain call runs. Without handle, mask stays -1 and the else branch runs.
        return if (mask == 0xffffffdf.toInt()) {
            ChargeParams(
                clientData = clientData ?:
                throw Util.missingProperty("clientData", "clientData", reader),
                transactionId = transactionId ?:
                throw Util.missingProperty("transactionId", "transactionId", reader),
                last4 = last4 ?:
                throw Util.missingProperty("last4", "last4", reader),
                deviceId = deviceId ?:
                throw Util.missingProperty("deviceId", "deviceId", reader),
                reference = reference,
                handle = handle
            )
        } else {
            // Kotlin's defaults constructor takes the six values, the mask and a marker, and uses
            // a parameter's declared default where its mask bit is set. The reflective lookup runs
            // only on the first call that reaches this branch.
            val localConstructor: Constructor<ChargeParams> =
                this.constructorRef ?:
                ChargeParams::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                .also { this.constructorRef = it }
            // Required values are checked here as well, so a missing one throws missingProperty
            // before any instance is built. The trailing null fills the marker slot.
            localConstructor.newInstance(
                clientData ?: throw Util.missingProperty("clientData", "clientData", reader),
                transactionId ?: throw Util.missingProperty("transactionId", "transactionId", reader),
                last4 ?: throw Util.missingProperty("last4", "last4", reader),
                deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
                reference,
                handle,
                mask,
                null
            )
        }
    }

    /**
     * A null value throws; wrap the adapter with nullSafe() to allow it. Null reference or handle
     * values pass through the nullable adapter.
     */
    override fun toJson(writer: JsonWriter, value: ChargeParams?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clientData")
        stringAdapter.toJson(writer, value.clientData)
        writer.name("transactionId")
        stringAdapter.toJson(writer, value.transactionId)
        writer.name("last4")
        stringAdapter.toJson(writer, value.last4)
        writer.name("deviceId")
        stringAdapter.toJson(writer, value.deviceId)
        writer.name("reference")
        nullableStringAdapter.toJson(writer, value.reference)
        writer.name("handle")
        nullableStringAdapter.toJson(writer, value.handle)
        writer.endObject()
    }
}
