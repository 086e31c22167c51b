package storage.cache

import com.pelratro.app.companion.data.storages.models.ConfigurationModel

/**
 * Base of every configuration section that can be shown or offered to only some customers: the
 * card-level lists and the segment and home-store filters that CustomerFeatureChecker reads.
 * Sections override the members their JSON carries; the others stay null. The fields here are
 * transient, so Gson fills only the sections' own (annotated) overrides.
 */
abstract class AvailabilityStatus {
    @Transient
    open var visibleFor: List<String>? = null

    @Transient
    open var availableFor: List<String>? = null

    @Transient
    open var customerSegmentFilter: ConfigurationModel.CustomerSegmentFilter? = null

    @Transient
    open var homeStoreFilter: ConfigurationModel.HomeStoreFilter? = null
}
