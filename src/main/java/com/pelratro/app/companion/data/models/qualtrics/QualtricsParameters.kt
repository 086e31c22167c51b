/*
 * Models the key and value pairs passed as survey parameters; each subclass fixes its key and
 * either takes the value or derives it from an enum.
 */
package com.pelratro.app.companion.data.models.qualtrics

sealed class QualtricsParameters(
    val key: String,
    val value: String
) {
    class CustomerType(value: String) : QualtricsParameters("CustomerType", value)

    class Country(value: String) : QualtricsParameters("Country", value)

    class AppVersion(value: String) : QualtricsParameters("AppVersion", value)

    /**
     * The key is Q_Language, whatever the class is named.
     */
    class Q_Lauguage(value: String) : QualtricsParameters("Q_Language", value)

    /**
     * When no argument is given, the value defaults to "Android".
     */
    class Platform(value: String = "Android") : QualtricsParameters("Platform", value)

    class Brand(value: String) : QualtricsParameters("Brand", value)

    class OrderStatus(value: String) : QualtricsParameters("OrderStatus", value)

    /**
     * The value is the result's string; for example, SUCCESS gives "success".
     */
    class FendeMexResult(result: QualtricsZalmeLiaResult) :
        QualtricsParameters("ZalmeLiaResult", result.result)

    /**
     * The value is the chosen Result's rawValue; for example, CARD_SYNCED gives "cardSynced".
     */
    class AddCardResult(result: Result) :
        QualtricsParameters("AddCardResult", result.rawValue) {

        enum class Result(val rawValue: String) {
            CARD_SYNCED("cardSynced"),
            CARD_NOT_SYNCED("cardNotSynced"),
        }
    }

    /**
     * The keys here are ZalmeLiaResult and ZalmeLiaVariant, not the class names.
     */
    class FendeMexVariant(variant: Variant) :
        QualtricsParameters("ZalmeLiaVariant", variant.rawValue) {
        /**
         * The raw values are lowercase; for example, SUPER_SMART gives "supersmart".
         */
        enum class Variant(val rawValue: String) {
            VANILLA("vanilla"),
            SUPER_SMART("supersmart")
        }
    }
}
