package veldevo

/**
 * Tag shown on an introduction; a stored name that matches no constant becomes NONE.
 */
enum class VeldeVoTag {
    NEW,
    UPDATED,
    NONE,
}
