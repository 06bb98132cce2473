/*
 * Converts ChargeResponse to and from a JSON object with Moshi, mapping the key "trans" to
 * transactionId and "otpmessage" to otpMessage. fromJson reads each known key through one shared
 * nullable-string adapter and skips unknown keys. It also tracks in a bitmask which of the last
 * three keys (otpmessage, auth, countryCode) appeared. If all three were present it calls the
 * constructor directly; otherwise it calls a reflected defaults constructor, cached in
 * constructorRef, so Kotlin defaults fill the absent ones. toJson writes the seven names in the
 * order of the options list.
 */
package co.paystack.android.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class ChargeResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChargeResponse>() {
    /**
     * selectName returns the index of the matched name in this list, so the when branches 0 to 6
     * must keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "trans", "reference",
        "message", "otpmessage", "auth", "countryCode")

    /**
     * One adapter serves all seven fields, since every field is a nullable String.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "status")

    /**
     * Lazily filled on the first fromJson call that lacks a defaulted field; if two threads race,
     * the lookup only runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<ChargeResponse>? = null

    public override fun fromJson(reader: JsonReader): ChargeResponse {
        var status: String? = null
        var trans: String? = null
        var reference: String? = null
        var message: String? = null
        var otpMessage: String? = null
        var auth: String? = null
        var countryCode: String? = null
        // Bits cleared for the parameters with defaults that were read
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = nullableStringAdapter.fromJson(reader)
                1 -> trans = nullableStringAdapter.fromJson(reader)
                2 -> reference = nullableStringAdapter.fromJson(reader)
                3 -> message = nullableStringAdapter.fromJson(reader)
                4 -> {
                    otpMessage = nullableStringAdapter.fromJson(reader)
                    // Bits 4, 5 and 6 match the parameter positions of otpMessage, auth and
                    // countryCode in the constructor.
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    auth = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    countryCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well as the name, so the reader stops at the
                    // next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff8f is -1 with bits 4, 5 and 6 cleared (0x70 = 16 + 32 + 64). For example, if
        // auth is absent, bit 5 stays set, mask0 is 0xffffffaf, and the defaults path runs.
        if (mask0 == 0xffffff8f.toInt()) {
            return ChargeResponse(
                status = status,
                transactionId = trans,
                reference = reference,
                message = message,
                otpMessage = otpMessage,
                auth = auth,
                countryCode = countryCode,
            )
        }
        // Some defaulted fields were missing, so the synthetic defaults constructor fills them in
        val localConstructor: Constructor<ChargeResponse> = this.constructorRef
            ?: ChargeResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // The mask tells the constructor which parameters to replace with their defaults, and the
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(
            status,
            trans,
            reference,
            message,
            otpMessage,
            auth,
            countryCode,
            mask0,
            null,
        )
    }

    /**
     * A null value is rejected here; callers that need nulls wrap this adapter with nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value: ChargeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("trans")
        nullableStringAdapter.toJson(writer, value.transactionId)
        writer.name("reference")
        nullableStringAdapter.toJson(writer, value.reference)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("otpmessage")
        nullableStringAdapter.toJson(writer, value.otpMessage)
        writer.name("auth")
        nullableStringAdapter.toJson(writer, value.auth)
        writer.name("countryCode")
        nullableStringAdapter.toJson(writer, value.countryCode)
        writer.endObject()
    }

    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ChargeResponse").append(')')
    }
}
