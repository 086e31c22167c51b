package com.pelratro.app.companion.data.storages.models

import t1.c_2

/**
 * Both parts are required at construction, and the getters return those same instances.
 */
class ConfigurationModel(
    private val default: Default,
    private val more: More,
) {

    fun getDefault(): Default {
        return default
    }

    fun getMore(): More {
        return more
    }

    data class Default(
        val ocrApi: OcrApi?
    )

    data class CameraModule(
        val needFallbackMRZ: Boolean
    )

    data class Verification(
        val ocrApi: OcrApi?
    )

    data class OcrApi(
        val options: Options?
    )

    /**
     * Only showCreditInfo and types are non-nullable, so every other card setting may be absent.
     */
    data class MetroCard(
        @c_2("horeca-addition")
        val horecaAddition: String?,
        @c_2("show-credit-info")
        val showCreditInfo: Boolean,
        @c_2("tax-switch")
        val taxSwitch: TaxSwitch?,
        @c_2("types")
        val types: List<Type>,
        @c_2("loyalty-points")
        val loyaltyPoins: LoyaltyPoints?,
        @c_2("code-type")
        val codeType: CodeType?
    ) {
        /**
         * default and textColor are nullable, so a Type may leave either unset.
         */
        data class Type(
            @c_2("code")
            val code: String,
            @c_2("colors")
            val colors: List<String>,
            @c_2("default")
            val default: Boolean?,
            @c_2("name")
            val name: String,
            @c_2("text-color")
            val textColor: String?
        )

        data class TaxSwitch(
            @c_2("body-key")
            val localeKey: String?,
            @c_2("alt-barcode")
            val barCode: String?
        )

        data class LoyaltyPoints(
            @c_2("points")
            val points: List<String>?
        )

        enum class CodeType {
            @c_2("itf22")
            ITF22,

            @c_2("qr-code")
            QR_CODE,

            @c_2("data-matrix")
            DATA_MATRIX
        }
    }

    data class Options(
        val engineMode: String,
    )

    data class MonetaryLimits(
        val perDay: Int,
        val perMonth: Int,
        val perWeek: Int
    )

    /**
     * Same fields as MonetaryLimits, but a separate type, so one cannot be passed where the other
     * is expected.
     */
    data class TransactionLimits(
        val perDay: Int,
        val perMonth: Int,
        val perWeek: Int
    )

    data class More(
        @c_2("shortcuts")
        val shortcuts: List<String>
    )

    data class NewCustomerRegistration(
        val pp: Entity?,
        val production: Entity
    ) {
        // Uses the pre-production URL when one is set and the production API is not selected.
        fun getUrl(isProductionAPI: Boolean): String {
            // With no pre-production entry the flag is ignored, so getUrl(false) and getUrl(true)
            // both return production.url.
            return if (pp == null) {
                production.url
            } else {
                return if (isProductionAPI) {
                    production.url
                } else {
                    pp.url
                }
            }
        }

        data class Entity(
            val url: String
        )
    }

    data class NewBusinessRegistration(
        val pp: Entity?,
        val production: Entity
    ) {
        // Uses the pre-production URL when one is set and the production API is not selected.
        fun getUrl(isProductionAPI: Boolean): String {
            // Same selection as NewCustomerRegistration.getUrl: a null pp always yields
            // production.url.
            return if (pp == null) {
                production.url
            } else {
                return if (isProductionAPI) {
                    production.url
                } else {
                    pp.url
                }
            }
        }
        data class Entity(
            val url: String
        )
    }
}
