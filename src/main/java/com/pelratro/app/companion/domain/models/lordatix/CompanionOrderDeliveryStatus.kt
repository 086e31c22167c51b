/*
 * Holds the content of an order delivery status widget, where every field is nullable, and offers
 * predicates that report which sections have something to show. Body entries are either a
 * paragraph of text or date pieces with an optional icon, or a divider. Each button converts its
 * raw target string into a Target case when it is constructed.
 */
package com.pelratro.app.companion.domain.models.lordatix

data class CompanionOrderDeliveryStatus(
    val header: String?,
    val illustration: String?,
    val mainBody: Body?,
    val progressBar: List<ProgressBarItem>?,
    val bodyElements: List<Body>?,
    val primaryButton: Button?,
    val secondaryButton: Button?,
    val tertiaryButton: Button?,
    val widgetState: String?,
) {

    fun areThereBodyElements(): Boolean {
        return !bodyElements.isNullOrEmpty()
    }

    fun areThereButtons(): Boolean {
        // True when at least one of the three buttons is non-null, even if that button's text is
        // null.
        return isTherePrimaryButton() || isThereSecondaryButton() || isThereTertiaryButton()
    }

    fun isThereTertiaryButton(): Boolean {
        return tertiaryButton != null
    }

    fun isThereSecondaryButton(): Boolean {
        return secondaryButton != null
    }

    fun isTherePrimaryButton(): Boolean {
        return primaryButton != null
    }

    fun isIllustrationPresent(): Boolean {
        // Only the exact name "ic_clock" counts, so any other non-empty illustration name returns
        // false.
        return !illustration.isNullOrEmpty() && illustration == "ic_clock"
    }

    fun isThereProgressBar(): Boolean {
        return !progressBar.isNullOrEmpty()
    }

    fun isThereMainBodyContent(): Boolean {
        // The smart cast works because mainBody is a val. A Divider, or a paragraph whose content
        // is null or empty, returns false.
        return mainBody is Body.Paragraph && !mainBody.content.isNullOrEmpty()
    }

    fun isHeaderPresent(): Boolean {
        return !header.isNullOrEmpty()
    }

    data class ProgressBarItem(
        val color: String?
    )

    sealed class Body {
        class Paragraph(
            val icon: Icon?,
            val content: List<Content>?,
        ) : Body() {
            /**
             * Paragraph is not a data class, so equality is defined here as the same runtime class
             * with equal icon and content. hashCode below combines the same two fields, so equal
             * paragraphs hash equally.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as Paragraph

                if (icon != other.icon) return false
                if (content != other.content) return false

                return true
            }

            override fun hashCode(): Int {
                var result = icon?.hashCode() ?: 0
                result = 31 * result + (content?.hashCode() ?: 0)
                return result
            }
        }

        data object Divider : Body()
    }

    data class Icon(
        val name: String?,
        val color: String?,
    )

    data class Content(
        val type: Type?,
        val value: String?,
        val color: String?,
        val style: Style?,
    ) {
        enum class Style {
            PLAIN,
            BOLD,
        }

        enum class Type {
            TEXT,
            DATE,
        }
    }

    data class Button(
        val text: String?,
        private val _target: String?,
        private val targetDetails: TargetDetails?,
    ) {
        /**
         * Computed once, when the object is built. "order" with null targetDetails gives
         * Order(orderId = null), "foo" gives Invalid("foo"), and a null target gives
         * Invalid("null").
         */
        val target: Target = when (_target) {
            "orders" -> Target.Orders
            "search" -> Target.Search
            "order" -> {
                Target.Order(orderId = targetDetails?.orderId)
            }

            "invoices" -> Target.Invoices
            "mshop-shopping-lists" -> Target.PersonalLists
            else -> Target.Invalid(_target ?: "null")
        }

        /**
         * Exposes the raw string, because _target itself is private.
         */
        val targetAsString = _target

        sealed class Target {
            data object Orders : Target()
            data object Search : Target()
            data object Invoices : Target()
            data object PersonalLists : Target()
            /**
             * Order and Invalid are plain classes, so two instances with the same value are not
             * equal, unlike the data object cases.
             */
            class Order(val orderId: String?) : Target()
            class Invalid(val target: String) : Target()
        }

        data class TargetDetails(
            val groupSlug: String?,
            val publicationSlug: String?,
            val page: Int?,
            val url: String?,
            val subsysId: String?,
            val invoiceId: String?,
            val orderId: String?,
        )
    }
}
