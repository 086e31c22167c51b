/*
 * Backs a digital card photo screen: it logs screen and permission tracking events, uploads a
 * photo given by file path, and fetches the customer's current photo. Results reach the screen
 * only through three shared flows, for errors, an upload-state flag and photo files, which the
 * screen reads through the getters. An upload runs in a coroutine and, on success, starts a forced
 * reload of the photo. The reload resolves the selected customer, gets a token by saving that
 * customer, reads the selected card's business id and asks the repository for the photo. Most
 * failures along the way are logged and sent to the error flow, followed by false on the
 * upload-state flow.
 */
package app.photo

import app.auth2.CustomerSaver
import app.customer.UploadPhotoUseCase
import app.eligibility2.GetSelectedCustomer
import app.logging2.logErrorByName
import app.logging2.logErrorForObject
import com.pelratro.app.companion.data.models.digitalcard.CustomerPhotoResult
import com.pelratro.app.companion.data.repositories.DigitalCardPhotoRepository
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.TrackingClient
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class DigitalCardPhotoViewModel(
        private val getSelectedCustomer: GetSelectedCustomer,
        private val trackingClient: TrackingClient,
        private val digitalCardPhotoRepository: DigitalCardPhotoRepository,
        private val getCustomerAccessToken: CustomerSaver,
        private val uploadPhotoUseCase: UploadPhotoUseCase
) : StateViewModel() {

    /**
     * These flows have no replay and no buffer. A value emitted while nothing collects is dropped,
     * and while a collector is present each emit suspends until it takes the value. The screen
     * must already be collecting when an upload or load starts, or it will miss the outcome.
     */
    private val uploadStateFlow = MutableSharedFlow<Boolean>()
    private val errorFlow = MutableSharedFlow<Throwable>()
    private val photoFileFlow = MutableSharedFlow<File>()

    /**
     * Each track method sends one fixed event name through the action, appear or disappear call on
     * the tracking client, and changes no state here.
     */
    fun trackCameraPermissionAllow() {
        trackingClient.logViewActionEventWithName("metroCard-photoDE-cameraPermission-allow")
    }

    fun trackCameraPermissionAppear() {
        trackingClient.logViewAppearEventWithName("metroCard-photoDE-cameraPermission")
    }

    fun trackCameraPermissionCancel() {
        trackingClient.logViewActionEventWithName("metroCard-photoDE-cameraPermission-cancel-denied")
    }

    fun trackCameraPermissionSystemDeny() {
        trackingClient.logViewActionEventWithName("metroCard-photoDE-cameraPermission-system-deny")
    }

    fun trackCameraPermissionDisappear() {
        trackingClient.logViewDisappearEventWithName("metroCard-photoDE-cameraPermission")
    }

    fun trackCameraPermissionSettings() {
        trackingClient.logViewActionEventWithName("metroCard-photoDE-cameraPermission-settings")
    }

    fun trackCameraPermissionSystemAllow() {
        trackingClient.logViewActionEventWithName("metroCard-photoDE-cameraPermission-system-allow")
    }

    fun trackCameraAppear() {
        trackingClient.logViewAppearEventWithName("metroCard-photoDE-camera")
    }

    fun trackCardInfoAppear() {
        trackingClient.logViewAppearEventWithName("metroCard-photoDE-cardInfo")
    }

    fun trackCardInfoDisappear() {
        trackingClient.logViewDisappearEventWithName("metroCard-photoDE-cardInfo")
    }

    fun trackCardInfoEdit() {
        trackingClient.logViewActionEventWithName("metroCard-photoDE-cardInfo-edit")
    }

    fun getErrorFlow(): SharedFlow<Throwable> {
        return errorFlow
    }

    fun getUploadStateFlow(): SharedFlow<Boolean> {
        return uploadStateFlow
    }

    fun getPhotoFileFlow(): SharedFlow<File> {
        return photoFileFlow
    }

    /**
     * If the selected customer cannot be resolved, the failure counts as not a credit customer, so
     * this returns false instead of throwing.
     */
    suspend fun checkCreditCustomer(): Boolean {
        return getSelectedCustomer()
            .map { it.isCreditCustomer() }
            .getOrDefault(false)
    }

    /**
     * Each call logs two events, the cancel action first and then the disappear event.
     */
    fun trackCameraCancelAndDisappear() {
        trackingClient.logViewActionEventWithName("metroCard-photoDE-camera-cancel")
        trackingClient.logViewDisappearEventWithName("metroCard-photoDE-camera")
    }

    fun trackPhotoPickerAllow() {
        trackingClient.logViewActionEventWithName("metroCard-photoDE-photoPickerPermission-allow")
    }

    fun trackPhotoPickerAppear() {
        trackingClient.logViewAppearEventWithName("metroCard-photoDE-photoPickerPermission")
    }

    fun trackPhotoPickerCancel() {
        trackingClient.logViewActionEventWithName("metroCard-photoDE-photoPickerPermission-cancel-denied")
    }

    fun trackPhotoPickerSystemDeny() {
        trackingClient.logViewActionEventWithName("metroCard-photoDE-photoPickerPermission-system-deny")
    }

    fun trackPhotoPickerDisappear() {
        trackingClient.logViewDisappearEventWithName("metroCard-photoDE-photoPickerPermission")
    }

    fun trackPhotoPickerSettings() {
        trackingClient.logViewActionEventWithName("metroCard-photoDE-photoPickerPermission-settings")
    }

    fun trackPhotoPickerSystemAllow() {
        trackingClient.logViewActionEventWithName("metroCard-photoDE-photoPickerPermission-system-allow")
    }

    /**
     * Logs the same appear event name as trackCameraAppear.
     */
    fun trackCameraViewAppear() {
        trackingClient.logViewAppearEventWithName("metroCard-photoDE-camera")
    }

    fun uploadPhotoFromPath(path:String){
        val file = File(path)
        // The upload runs in a coroutine, so the two tracking events below are logged at once.
        // They fire before the upload finishes, whatever its result.
        launch {
            uploadPhoto(file)
        }
        trackingClient.logViewActionEventWithName("metroCard-photoDE-camera-success")
        trackingClient.logViewDisappearEventWithName("metroCard-photoDE-camera")
    }

    /**
     * On success, the reload starts as its own coroutine with forceRefresh true, so this returns
     * before the new photo arrives. On failure, the error is logged, sent to the error flow, and
     * the upload state is set to false.
     */
    private suspend fun uploadPhoto(file: File) {
        uploadPhotoUseCase.uploadPhoto(file)
            .onSuccess {
                loadCustomerPhoto(true)
            }
            .onFailure {
                logErrorForObject(it, this, "uploadPhoto")
                errorFlow.emit(it)
                uploadStateFlow.emit(false)
            }
    }

    /**
     * Each step needs the one before it: the token comes from saving the customer that
     * getSelectedCustomer returned, and the business id comes from that customer's selected card.
     * forceRefresh is passed to the repository unchanged.
     */
    fun loadCustomerPhoto(forceRefresh: Boolean) {
        launch {
            // If the selected card or its business id is null, the coroutine ends there and
            // nothing is emitted on any flow. A screen waiting for an upload-state signal then
            // gets none.
            getSelectedCustomer()
                .onSuccess { customer ->
                    getCustomerAccessToken.saveCustomer(customer)
                        .onSuccess { token ->
                            val businessId = customer.selectedCard?.businessId ?: return@launch
                            // The photo is requested twice; only the second result is used.
                            digitalCardPhotoRepository.getCustomerPhoto(
                                token,
                                businessId,
                                forceRefresh
                            )
                            digitalCardPhotoRepository.getCustomerPhoto(
                                token,
                                businessId,
                                forceRefresh
                            )
                                .onSuccess {
                                    // On success, the upload state is cleared before the photo is
                                    // emitted, and the repository's result is used as the file
                                    // path.
                                    uploadStateFlow.emit(false)
                                    photoFileFlow.emit(File(it))
                                }
                                .onFailure {
                                    // A NotValidatedYet failure still carries a photo path, so
                                    // that photo is shown and no error is reported. Any other
                                    // failure is logged and sent to the error flow. In both cases
                                    // the upload state then becomes false.
                                    when (it) {
                                        is CustomerPhotoResult.NotValidatedYet -> photoFileFlow.emit(
                                            File(it.path)
                                        )

                                        else -> {
                                            logErrorByName(it, "PhotoViewModel", "requestCurrentPhoto()")
                                            errorFlow.emit(it)
                                        }
                                    }
                                    uploadStateFlow.emit(false)
                                }
                        }
                        .onFailure {
                            // A failure to get a token from saveCustomer is handled like a failure
                            // to resolve the customer: it is logged, sent to the error flow, and
                            // the upload state is set to false.
                            logErrorByName(it, "PhotoViewModel", "requestCurrentPhoto()")
                            errorFlow.emit(it)
                            uploadStateFlow.emit(false)
                        }
                }
                .onFailure {
                    logErrorByName(it, "PhotoViewModel", "requestCurrentPhoto()")
                    errorFlow.emit(it)
                    uploadStateFlow.emit(false)
                }
        }
    }
}
