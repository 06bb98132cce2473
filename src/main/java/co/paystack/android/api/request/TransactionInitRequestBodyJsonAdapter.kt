/*
 * Converts TransactionInitRequestBody to and from a JSON object with Moshi. Field names are
 * matched through a fixed options table, and each name's position in that table picks the branch
 * taken in fromJson. Values are read and written through adapters obtained once from the Moshi
 * instance in the constructor and shared by fields of the same type. Reading collects each field
 * into a local and checks the required fields before building the body. Writing emits every field
 * name in a fixed order.
 */
package co.paystack.android.api.request

import charge.Charge.Bearer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * The Moshi instance is used only during construction, to look up the per-type adapters held in
 * the fields below.
 */
class TransactionInitRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<TransactionInitRequestBody>() {
    /**
     * A name's position in this list is the index selectName returns, so reordering names here
     * requires renumbering the branches in fromJson; for example, "device" is index 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "publicKey",
        "email",
        "amount",
        "currency",
        "metadata",
        "device",
        "reference",
        "subAccount",
        "transactionCharge",
        "plan",
        "bearer",
        "additionalParameters"
    )

    /**
     * Shared by the non-null string fields publicKey, email and device.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "publicKey")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "amount")

    /**
     * Shared by the optional string fields currency, metadata, reference, subAccount and plan,
     * which may be absent or null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "currency")

    /**
     * Uses the boxed Integer type so that transactionCharge can hold null, unlike amount, which
     * uses the primitive int adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "transactionCharge")

    private val nullableBearerAdapter: JsonAdapter<Bearer?> =
        moshi.adapter(Bearer::class.java, emptySet(), "bearer")

    /**
     * Built from a parameterized Map<String, String> type because a class literal alone cannot
     * carry the key and value types.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java
            ),
            emptySet(),
            "additionalParameters"
        )

    override fun toString(): String = "GeneratedJsonAdapter(TransactionInitRequestBody)"

    /**
     * Unknown keys are tolerated, but publicKey, email, amount, device and additionalParameters
     * must appear with non-null values. An explicit null fails at once through unexpectedNull, and
     * a missing key fails after the object closes through missingProperty.
     */
    override fun fromJson(reader: JsonReader): TransactionInitRequestBody? {
        // Every local starts as null, so after the loop a null required field means its key was
        // never read.
        var publicKey: String? = null
        var email: String? = null
        var amount: Int? = null
        var currency: String? = null
        var metadata: String? = null
        var device: String? = null
        var reference: String? = null
        var subAccount: String? = null
        var transactionCharge: Int? = null
        var plan: String? = null
        var bearer: Bearer? = null
        var additionalParameters: Map<String, String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A name that matches no option yields -1.
            when (reader.selectName(options)) {
                0 -> {
                    publicKey = stringAdapter.fromJson(reader)
                    if (publicKey == null) {
                        throw Util.unexpectedNull("publicKey", "publicKey", reader)
                    }
                }
                1 -> {
                    email = stringAdapter.fromJson(reader)
                    if (email == null) {
                        throw Util.unexpectedNull("email", "email", reader)
                    }
                }
                2 -> {
                    amount = intAdapter.fromJson(reader)
                    if (amount == null) {
                        throw Util.unexpectedNull("amount", "amount", reader)
                    }
                }
                3 -> currency = nullableStringAdapter.fromJson(reader)
                4 -> metadata = nullableStringAdapter.fromJson(reader)
                5 -> {
                    device = stringAdapter.fromJson(reader)
                    if (device == null) {
                        throw Util.unexpectedNull("device", "device", reader)
                    }
                }
                6 -> reference = nullableStringAdapter.fromJson(reader)
                7 -> subAccount = nullableStringAdapter.fromJson(reader)
                8 -> transactionCharge = nullableIntAdapter.fromJson(reader)
                9 -> plan = nullableStringAdapter.fromJson(reader)
                10 -> bearer = nullableBearerAdapter.fromJson(reader)
                11 -> {
                    additionalParameters = mapOfStringStringAdapter.fromJson(reader)
                    if (additionalParameters == null) {
                        throw Util.unexpectedNull(
                            "additionalParameters", "additionalParameters", reader
                        )
                    }
                }
                -1 -> {
                    // Unknown keys are consumed together with their values so the reader is
                    // positioned on the next name; for example, an extra "foo": {...} is skipped
                    // whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // These checks run only after endObject, so a required key may appear anywhere in the
        // object, and the first missing one in this order is the one reported.
        if (publicKey == null) {
            throw Util.missingProperty("publicKey", "publicKey", reader)
        }
        if (email == null) {
            throw Util.missingProperty("email", "email", reader)
        }
        if (amount == null) {
            throw Util.missingProperty("amount", "amount", reader)
        }
        if (device == null) {
            throw Util.missingProperty("device", "device", reader)
        }
        if (additionalParameters == null) {
            throw Util.missingProperty("additionalParameters", "additionalParameters", reader)
        }

        // Optional fields absent from the JSON are passed as null.
        return TransactionInitRequestBody(
            publicKey = publicKey,
            email = email,
            amount = amount,
            currency = currency,
            metadata = metadata,
            device = device,
            reference = reference,
            subAccount = subAccount,
            transactionCharge = transactionCharge,
            plan = plan,
            bearer = bearer,
            additionalParameters = additionalParameters
        )
    }

    /**
     * Requires a non-null value; wrapping this adapter with nullSafe lets a null body be written
     * as JSON null instead. Fields are written in the same order as the options table, with
     * nullable fields passed through their nullable adapters.
     */
    override fun toJson(writer: JsonWriter, value: TransactionInitRequestBody?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("publicKey")
        stringAdapter.toJson(writer, value.publicKey)

        writer.name("email")
        stringAdapter.toJson(writer, value.email)

        writer.name("amount")
        intAdapter.toJson(writer, value.amount)

        writer.name("currency")
        nullableStringAdapter.toJson(writer, value.currency)

        writer.name("metadata")
        nullableStringAdapter.toJson(writer, value.metadata)

        writer.name("device")
        stringAdapter.toJson(writer, value.device)

        writer.name("reference")
        nullableStringAdapter.toJson(writer, value.reference)

        writer.name("subAccount")
        nullableStringAdapter.toJson(writer, value.subAccount)

        writer.name("transactionCharge")
        nullableIntAdapter.toJson(writer, value.transactionCharge)

        writer.name("plan")
        nullableStringAdapter.toJson(writer, value.plan)

        writer.name("bearer")
        nullableBearerAdapter.toJson(writer, value.bearer)

        writer.name("additionalParameters")
        mapOfStringStringAdapter.toJson(writer, value.additionalParameters)

        writer.endObject()
    }
}
