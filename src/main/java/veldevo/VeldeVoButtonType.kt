package veldevo

/**
 * Button an introduction shows; a stored name that matches no constant becomes NONE.
 */
enum class VeldeVoButtonType {
    PRIMARY,
    TEXT,
    NONE,
}
