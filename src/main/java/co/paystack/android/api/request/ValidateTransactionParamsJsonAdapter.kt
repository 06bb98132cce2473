/*
 * Converts ValidateTransactionParams to and from a JSON object with Moshi. fromJson records in a
 * bitmask which optional keys appeared. When both token and deviceId were read, it calls the plain
 * constructor. Otherwise it uses a reflectively found constructor that applies the class defaults
 * for the unread ones, looked up on first need and then cached. toJson writes all three fields.
 */
package co.paystack.android.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile

class ValidateTransactionParamsJsonAdapter(moshi: Moshi) :
    JsonAdapter<ValidateTransactionParams>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("transactionId", "token", "deviceId")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "transactionId")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "token")

    @Volatile
    private var constructorRef: Constructor<ValidateTransactionParams>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(ValidateTransactionParams)"

    override fun fromJson(reader: JsonReader): ValidateTransactionParams? {
        var transactionId: String? = null
        var token: String? = null
        var deviceId: String? = null
        // All bits start set: bit 1 (value 2) marks token as unread and bit 2 (value 4) marks
        // deviceId as unread.
        var localMask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    transactionId = stringAdapter.fromJson(reader)
                    if (transactionId == null) {
                        throw Util.unexpectedNull(
                            "transactionId",
                            "transactionId",
                            reader
                        )
                    }
                }
                1 -> {
                    token = nullableStringAdapter.fromJson(reader)
                    // Applying and -3 clears bit 1, so -1 becomes -3; this happens even when the
                    // JSON value is null.
                    localMask = localMask and -3
                }
                2 -> {
                    deviceId = nullableStringAdapter.fromJson(reader)
                    // Applying and -5 clears bit 2; with both keys read, the mask is -1 and -3 and
                    // -5, which is -7.
                    localMask = localMask and -5
                }
            }
        }
        reader.endObject()
        // A mask of -7 means both optional keys were read, so no defaults are needed and the
        // constructor is called directly.
        if (localMask == -7) {
            if (transactionId == null) {
                throw Util.missingProperty(
                    "transactionId",
                    "transactionId",
                    reader
                )
            }
            return ValidateTransactionParams(
                transactionId = transactionId,
                token = token,
                deviceId = deviceId
            )
        } else {
            // The parameters are the three properties, an int mask telling Kotlin which arguments
            // to replace with their defaults, and a marker argument passed as null.
            val localConstructor = this.constructorRef ?: ValidateTransactionParams::class
                .java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // For example, JSON with only transactionId and token gives mask -3, so bit 2 stays
            // set and deviceId takes its default.
            return localConstructor.newInstance(
                transactionId ?: throw Util.missingProperty(
                    "transactionId", "transactionId", reader
                ),
                token,
                deviceId,
                localMask,
                null
            )
        }
    }

    /**
     * Throws on a null value; all three names are always written, with token and deviceId going
     * through the nullable adapter.
     */
    override fun toJson(writer: JsonWriter, value: ValidateTransactionParams?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("transactionId")
        stringAdapter.toJson(writer, value.transactionId)
        writer.name("token")
        nullableStringAdapter.toJson(writer, value.token)
        writer.name("deviceId")
        nullableStringAdapter.toJson(writer, value.deviceId)
        writer.endObject()
    }
}
