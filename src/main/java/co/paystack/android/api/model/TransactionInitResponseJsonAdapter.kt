/*
 * Reads and writes a TransactionInitResponse as a JSON object whose "id" key maps to transactionId
 * and whose "reference" key maps to reference. Input without a non-null id is rejected.
 */
package co.paystack.android.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TransactionInitResponseJsonAdapter(moshi: Moshi):
    JsonAdapter<TransactionInitResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "reference")

    /**
     * This adapter is for the required "id"; the nullable adapter below serves "reference", which
     * may be absent or null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "transactionId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "reference")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("TransactionInitResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): TransactionInitResponse? {
        var transactionId: String? = null
        var reference: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                JsonReader.Options.SELECT_NAME_UNMATCHED -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for id throws unexpectedNull at once. A repeated id key overwrites
                // the earlier value.
                0 -> transactionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transactionId", "id", reader)
                1 -> reference = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A transactionId that is still null here means "id" never appeared, which throws
        // missingProperty. An absent reference stays null.
        return TransactionInitResponse(
            transactionId = transactionId ?: throw Util.missingProperty("transactionId", "id", reader),
            reference = reference
        )
    }

    /**
     * Throws on a null value instead of writing JSON null. Both keys are always written, and a
     * null reference is kept or dropped according to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: TransactionInitResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.transactionId)
        writer.name("reference")
        nullableStringAdapter.toJson(writer, value.reference)
        writer.endObject()
    }
}
