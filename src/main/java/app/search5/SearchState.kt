/*
 * Models search states as a sealed hierarchy that shares four availability flags and an optional
 * filters label. Subclasses add a term, an error, a store pair or an auto-search switch. Equality
 * is layered: each subclass checks its own type, calls super to compare the shared fields, then
 * compares its own. Each hashCode folds in the same fields with a 31 multiplier, so equal states
 * hash alike.
 */
package app.search5

import kotlin.Pair

sealed class SearchState(
    val isCategorySearchAvailable: Boolean,
    val isPromotionsAvailable: Boolean,
    val isSearchAvailable: Boolean,
    val isStoreSelectable: Boolean,
    val filtersLabel: String?
) {
    /**
     * Compares only the shared fields and has no class check of its own. Every subclass shown
     * overrides equals and tests its own type before delegating here. That keeps, for example, a
     * SearchPartialState from matching a SearchConfirmationState with the same flags.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchState) return false
        if (isCategorySearchAvailable != other.isCategorySearchAvailable) return false
        if (isPromotionsAvailable != other.isPromotionsAvailable) return false
        if (isSearchAvailable != other.isSearchAvailable) return false
        if (isStoreSelectable != other.isStoreSelectable) return false
        if (filtersLabel != other.filtersLabel) return false
        return true
    }

    /**
     * Folds the same fields that equals compares, and a null label adds 0. With all four flags
     * false and a null label, each false hashes to 1237 and the steps give 1237, 39584, 1228341,
     * 38079808, then 1180474048.
     */
    override fun hashCode(): Int {
        var result = isCategorySearchAvailable.hashCode()
        result = 31 * result + isPromotionsAvailable.hashCode()
        result = 31 * result + isSearchAvailable.hashCode()
        result = 31 * result + isStoreSelectable.hashCode()
        result = 31 * result + (filtersLabel?.hashCode() ?: 0)
        return result
    }

    /**
     * Singleton with every flag false and no label. Its own equals and hashCode replace the
     * field-based ones, so it matches only itself.
     */
    object SearchNotAvailable : SearchState(false, false, false, false, null) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is SearchNotAvailable
        }

        override fun hashCode(): Int = 1274756814

        override fun toString(): String = "SearchNotAvailable"
    }

    /**
     * Carries the entered term and a promotionsAvailable flag that is kept apart from the
     * inherited isPromotionsAvailable. Both take part in equality.
     */
    class SearchTermState(
        val term: String?,
        isCategorySearchAvailable: Boolean,
        isPromotionsAvailable: Boolean,
        isSearchAvailable: Boolean,
        isStoreSelectable: Boolean,
        filtersLabel: String?,
        val promotionsAvailable: Boolean
    ) : SearchState(isCategorySearchAvailable, isPromotionsAvailable, isSearchAvailable, isStoreSelectable, filtersLabel) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchTermState) return false
            // Super compares the shared fields first. The term and the separate promotion flag are
            // checked only once those match.
            if (!super.equals(other)) return false
            if (term != other.term) return false
            return promotionsAvailable == other.promotionsAvailable
        }

        override fun hashCode(): Int {
            var result = super.hashCode()
            result = 31 * result + (term?.hashCode() ?: 0)
            result = 31 * result + promotionsAvailable.hashCode()
            return result
        }
    }

    /**
     * Error state for a failed search, with retryable and cardScanning switches alongside the
     * usual flags.
     */
    class SearchErrorState(
        val error: Throwable,
        val retryable: Boolean,
        val cardScanning: Boolean,
        isCategorySearchAvailable: Boolean,
        isPromotionsAvailable: Boolean,
        isSearchAvailable: Boolean,
        isStoreSelectable: Boolean,
        filtersLabel: String?,
        val promotionsAvailable: Boolean
    ) : SearchState(isCategorySearchAvailable, isPromotionsAvailable, isSearchAvailable, isStoreSelectable, filtersLabel) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchErrorState) return false
            if (!super.equals(other)) return false
            // Compares the Throwable with its own equals. Throwable itself uses identity, so two
            // states built from separately created exceptions differ unless that exception class
            // overrides equals.
            if (error != other.error) return false
            if (retryable != other.retryable) return false
            if (cardScanning != other.cardScanning) return false
            return promotionsAvailable == other.promotionsAvailable
        }

        override fun hashCode(): Int {
            var result = super.hashCode()
            result = 31 * result + error.hashCode()
            result = 31 * result + retryable.hashCode()
            result = 31 * result + cardScanning.hashCode()
            result = 31 * result + promotionsAvailable.hashCode()
            return result
        }
    }

    /**
     * Adds only the promotionsAvailable flag to the shared fields.
     */
    class SearchPartialState(
        isCategorySearchAvailable: Boolean,
        isPromotionsAvailable: Boolean,
        isSearchAvailable: Boolean,
        isStoreSelectable: Boolean,
        filtersLabel: String?,
        val promotionsAvailable: Boolean,
    ) : SearchState(isCategorySearchAvailable, isPromotionsAvailable, isSearchAvailable, isStoreSelectable, filtersLabel) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchPartialState) return false
            if (!super.equals(other)) return false
            return promotionsAvailable == other.promotionsAvailable
        }

        /**
         * Same 31-step fold as the base, with promotionsAvailable as the last term.
         */
        override fun hashCode(): Int = 31 * super.hashCode() + promotionsAvailable.hashCode()
    }

    /**
     * Groups the three auto-search variants nested below. It adds no fields of its own and
     * inherits SearchState's hashCode unchanged.
     */
    sealed class SearchAvailabilityState(
        isCategorySearchAvailable: Boolean,
        isPromotionsAvailable: Boolean,
        isSearchAvailable: Boolean,
        isStoreSelectable: Boolean,
        filtersLabel: String?,
    ) : SearchState(isCategorySearchAvailable, isPromotionsAvailable, isSearchAvailable, isStoreSelectable, filtersLabel) {
        /**
         * Reached from the nested variants' super calls after they have already matched their
         * exact type. From here it defers to the shared-field comparison.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchAvailabilityState) return false
            if (!super.equals(other)) return false
            return true
        }

        /**
         * The three variants below have identical fields, so only their class tells them apart. A
         * hidden and an enabled state with the same values are unequal, because each equals
         * demands its own exact type.
         */
        class HiddenSearchAvailability(
            val autoSearch: Boolean,
            isCategorySearchAvailable: Boolean,
            isPromotionsAvailable: Boolean,
            isSearchAvailable: Boolean,
            isStoreSelectable: Boolean,
            filtersLabel: String?,
        ) : SearchAvailabilityState(isCategorySearchAvailable, isPromotionsAvailable, isSearchAvailable, isStoreSelectable, filtersLabel) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is HiddenSearchAvailability) return false
                if (!super.equals(other)) return false
                return autoSearch == other.autoSearch
            }

            /**
             * The hash does not depend on the variant. Equal fields give the same hash in all
             * three classes even though equals reports them unequal, which the equals/hashCode
             * contract permits.
             */
            override fun hashCode(): Int = 31 * super.hashCode() + autoSearch.hashCode()
        }

        /**
         * Same shape as the hidden variant, told apart from it only by type.
         */
        class EnabledSearchAvailability(
            val autoSearch: Boolean,
            isCategorySearchAvailable: Boolean,
            isPromotionsAvailable: Boolean,
            isSearchAvailable: Boolean,
            isStoreSelectable: Boolean,
            filtersLabel: String?,
        ) : SearchAvailabilityState(isCategorySearchAvailable, isPromotionsAvailable, isSearchAvailable, isStoreSelectable, filtersLabel) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is EnabledSearchAvailability) return false
                if (!super.equals(other)) return false
                return autoSearch == other.autoSearch
            }

            override fun hashCode(): Int = 31 * super.hashCode() + autoSearch.hashCode()
        }

        /**
         * Same shape again, for a search whose availability is still pending.
         */
        class PendingSearchAvailability(
            val autoSearch: Boolean,
            isCategorySearchAvailable: Boolean,
            isPromotionsAvailable: Boolean,
            isSearchAvailable: Boolean,
            isStoreSelectable: Boolean,
            filtersLabel: String?,
        ) : SearchAvailabilityState(isCategorySearchAvailable, isPromotionsAvailable, isSearchAvailable, isStoreSelectable, filtersLabel) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PendingSearchAvailability) return false
                if (!super.equals(other)) return false
                return autoSearch == other.autoSearch
            }

            override fun hashCode(): Int = 31 * super.hashCode() + autoSearch.hashCode()
        }
    }

    /**
     * Keeps the customer and store together in an untyped Pair. Its equality therefore rests on
     * Pair's component-wise equals and on how its two components define equals.
     */
    class SearchConfirmationState(
        isCategorySearchAvailable: Boolean,
        isPromotionsAvailable: Boolean,
        isSearchAvailable: Boolean,
        isStoreSelectable: Boolean,
        filtersLabel: String?,
        val customerStore: Pair<*, *>,
    ) : SearchState(isCategorySearchAvailable, isPromotionsAvailable, isSearchAvailable, isStoreSelectable, filtersLabel) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchConfirmationState) return false
            if (!super.equals(other)) return false
            if (customerStore != other.customerStore) return false
            return true
        }

        /**
         * Mixes the Pair's hash into the shared-field hash in one 31-step.
         */
        override fun hashCode(): Int = 31 * super.hashCode() + customerStore.hashCode()
    }
}
