/*
 * Display model of one feature introduction, built by the view model and shown by the adapter.
 */
package veldevo

data class VeldeVo(
    val id: String,
    val buttonType: VeldeVoButtonType?,
    val visibilityFeature: String?,
    val presentationFeature: String?,
    val timestamp: String?,
    val tag: VeldeVoTag?,
    val message: VeldeVoMessage?,
)
