package app.search5

import kotlin.Pair

/**
 * Shared flags and label for every search state. Each subclass folds these into its own equals and
 * hashCode, so they always count toward equality.
 */
sealed class SearchState(
    val enabled: Boolean,
    val loading: Boolean,
    val cached: Boolean,
    val expanded: Boolean,
    val label: String?
) {
    /**
     * This compares only the shared fields, not the runtime class. Each subclass checks its own
     * type before calling it, so different subtypes never compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchState) return false
        if (enabled != other.enabled) return false
        if (loading != other.loading) return false
        if (cached != other.cached) return false
        if (expanded != other.expanded) return false
        if (label != other.label) return false
        return true
    }

    /**
     * Every field compared in equals is mixed in here with the multiplier 31, and a null label
     * adds 0. Keep the two methods in step when fields change.
     */
    override fun hashCode(): Int {
        var result = enabled.hashCode()
        result = 31 * result + loading.hashCode()
        result = 31 * result + cached.hashCode()
        result = 31 * result + expanded.hashCode()
        result = 31 * result + (label?.hashCode() ?: 0)
        return result
    }

    /**
     * This singleton has every flag false and no label. Equality is by type alone, matching its
     * single instance.
     */
    object SearchNotAvailable : SearchState(false, false, false, false, null) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is SearchNotAvailable
        }

        /**
         * The hash is fixed because the object has no varying state.
         */
        override fun hashCode(): Int = 1274756814

        override fun toString(): String = "SearchNotAvailable"
    }

    class SearchTermState(
        val searchTerm: String,
        enabled: Boolean,
        loading: Boolean,
        cached: Boolean,
        expanded: Boolean,
        label: String?,
        val filtered: Boolean
    ) : SearchState(enabled, loading, cached, expanded, label) {
        /**
         * The type check runs before super.equals. That keeps a different subtype with identical
         * shared fields from matching.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchTermState) return false
            if (!super.equals(other)) return false
            if (searchTerm != other.searchTerm) return false
            return filtered == other.filtered
        }

        override fun hashCode(): Int {
            var result = super.hashCode()
            result = 31 * result + searchTerm.hashCode()
            result = 31 * result + filtered.hashCode()
            return result
        }
    }

    /**
     * cause is compared with Throwable.equals, which is identity unless the exception class
     * overrides it. Two errors with the same message but different exception objects are therefore
     * unequal.
     */
    class SearchErrorState(
        val cause: Throwable,
        val recoverable: Boolean,
        val visible: Boolean,
        enabled: Boolean,
        loading: Boolean,
        cached: Boolean,
        expanded: Boolean,
        label: String?,
        val dismissible: Boolean
    ) : SearchState(enabled, loading, cached, expanded, label) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchErrorState) return false
            if (!super.equals(other)) return false
            if (cause != other.cause) return false
            if (recoverable != other.recoverable) return false
            if (visible != other.visible) return false
            return dismissible == other.dismissible
        }

        override fun hashCode(): Int {
            var result = super.hashCode()
            result = 31 * result + cause.hashCode()
            result = 31 * result + recoverable.hashCode()
            result = 31 * result + visible.hashCode()
            result = 31 * result + dismissible.hashCode()
            return result
        }
    }

    class SearchPartialState(
        enabled: Boolean,
        loading: Boolean,
        cached: Boolean,
        expanded: Boolean,
        label: String?,
        val partial: Boolean,
    ) : SearchState(enabled, loading, cached, expanded, label) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchPartialState) return false
            if (!super.equals(other)) return false
            return partial == other.partial
        }

        override fun hashCode(): Int = 31 * super.hashCode() + partial.hashCode()
    }

    /**
     * This intermediate sealed type adds no fields. Its equals only narrows the type, and it
     * inherits the base hash.
     */
    sealed class SearchAvailabilityState(
        enabled: Boolean,
        loading: Boolean,
        cached: Boolean,
        expanded: Boolean,
        label: String?,
    ) : SearchState(enabled, loading, cached, expanded, label) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchAvailabilityState) return false
            if (!super.equals(other)) return false
            return true
        }

        class HiddenSearchAvailability(
            val hidden: Boolean,
            enabled: Boolean,
            loading: Boolean,
            cached: Boolean,
            expanded: Boolean,
            label: String?,
        ) : SearchAvailabilityState(enabled, loading, cached, expanded, label) {
            /**
             * Each leaf adds one Boolean on top of the shared fields. It is folded into the hash
             * with the same multiplier, 31.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is HiddenSearchAvailability) return false
                if (!super.equals(other)) return false
                return hidden == other.hidden
            }

            override fun hashCode(): Int = 31 * super.hashCode() + hidden.hashCode()
        }

        class EnabledSearchAvailability(
            val active: Boolean,
            enabled: Boolean,
            loading: Boolean,
            cached: Boolean,
            expanded: Boolean,
            label: String?,
        ) : SearchAvailabilityState(enabled, loading, cached, expanded, label) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is EnabledSearchAvailability) return false
                if (!super.equals(other)) return false
                return active == other.active
            }

            override fun hashCode(): Int = 31 * super.hashCode() + active.hashCode()
        }

        class PendingSearchAvailability(
            val pending: Boolean,
            enabled: Boolean,
            loading: Boolean,
            cached: Boolean,
            expanded: Boolean,
            label: String?,
        ) : SearchAvailabilityState(enabled, loading, cached, expanded, label) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PendingSearchAvailability) return false
                if (!super.equals(other)) return false
                return pending == other.pending
            }

            override fun hashCode(): Int = 31 * super.hashCode() + pending.hashCode()
        }
    }

    /**
     * storeConfirmation counts toward equality and hash through Pair's own equals and hashCode.
     * The star projections accept any element types.
     */
    class SearchConfirmationState(
        enabled: Boolean,
        loading: Boolean,
        cached: Boolean,
        expanded: Boolean,
        label: String?,
        val storeConfirmation: Pair<*, *>,
    ) : SearchState(enabled, loading, cached, expanded, label) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchConfirmationState) return false
            if (!super.equals(other)) return false
            if (storeConfirmation != other.storeConfirmation) return false
            return true
        }

        override fun hashCode(): Int = 31 * super.hashCode() + storeConfirmation.hashCode()
    }
}
