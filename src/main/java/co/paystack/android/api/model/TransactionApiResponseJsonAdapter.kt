/*
 * Turns a JSON object with up to seven string keys into a TransactionApiResponse, and writes one
 * back out, using Moshi's streaming reader and writer. fromJson keeps each recognised value in a
 * local and records in a bitmask which keys appeared. If all seven appeared, it calls the plain
 * constructor. Otherwise it calls a defaults constructor that receives the mask; that constructor
 * is found by reflection once and cached in constructorRef.
 */
package co.paystack.android.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TransactionApiResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<TransactionApiResponse>() {
    /**
     * Key order sets the index that selectName returns, from 0 for status to 6 for countryCode.
     * The when branches and mask bits in fromJson follow this order, so any change here must be
     * matched there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "message", "reference",
        "trans", "auth", "otpmessage", "countryCode")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "status")

    /**
     * Caches the defaults constructor after its first reflective lookup. Two threads may both look
     * it up, and either result is kept.
     */
    @Volatile
    private var constructorRef: Constructor<TransactionApiResponse>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("TransactionApiResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): TransactionApiResponse? {
        var status: String? = null
        var message: String? = null
        var reference: String? = null
        var trans: String? = null
        var auth: String? = null
        var otpmessage: String? = null
        var countryCode: String? = null
        // All bits start set, and reading key i clears bit i. A set bit among the low seven marks
        // an absent key.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown keys are skipped together with their whole value, so extra fields do not
                // fail parsing.
                JsonReader.Options.SELECT_NAME_UNMATCHED -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so the parameter gets null
                    // rather than its default.
                    status = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    reference = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    trans = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    auth = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    otpmessage = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    countryCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 has exactly bits 0 to 6 clear, which means every key was read. With only
        // status and message present, mask is 0xfffffffc, so the else branch runs with bits 2 to 6
        // set.
        return if (mask == 0xffffff80.toInt()) {
            TransactionApiResponse(
                status,
                message,
                reference,
                trans,
                auth,
                otpmessage,
                countryCode
            )
        } else {
            // Kotlin's defaults constructor takes the seven values, the mask and a marker. For
            // each set bit it uses that parameter's declared default in place of the null passed
            // in.
            val localConstructor: Constructor<TransactionApiResponse> =
                this.constructorRef ?:
                TransactionApiResponse::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                .also { this.constructorRef = it }
            localConstructor.newInstance(
                status,
                message,
                reference,
                trans,
                auth,
                otpmessage,
                countryCode,
                mask,
                null
            )
        }
    }

    /**
     * A null value throws; wrap the adapter with nullSafe() to allow it. All seven keys are
     * written in options order, and the writer's serializeNulls setting decides whether null
     * values appear.
     */
    override fun toJson(writer: JsonWriter, value: TransactionApiResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("reference")
        nullableStringAdapter.toJson(writer, value.reference)
        writer.name("trans")
        nullableStringAdapter.toJson(writer, value.trans)
        writer.name("auth")
        nullableStringAdapter.toJson(writer, value.auth)
        writer.name("otpmessage")
        nullableStringAdapter.toJson(writer, value.otpmessage)
        writer.name("countryCode")
        nullableStringAdapter.toJson(writer, value.countryCode)
        writer.endObject()
    }
}
