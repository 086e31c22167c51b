/*
 * Drives a Play in-app update from start to finish. requestUpdate fetches AppUpdateInfo, and
 * handleAppUpdate then reports a finished download, starts the update flow, or logs why it did
 * neither. onUpdateResult turns the flow's result code into UpdateCallbacks calls. A listener
 * registered just before the flow starts copies Play install states into the private installStatus
 * field, which onUpdateResult reads for immediate updates.
 */
package app.appupdate

import android.app.Activity
import app.companion.util.InAppUpdateLog
import app.errors2.describeUpdate
import app.update.AppUpdateChecker
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.install.model.InstallStatus as PlayInstallStatus

class AppUpdateHandler(
    private val appUpdateManager: AppUpdateManager,
    private val callbacks: UpdateCallbacks
) {
    // use local logger
    private val logger = InAppUpdateLog.logger

    /**
     * Last install state seen by the listener; it stays Unknown until the first state arrives, so
     * an immediate result that comes first counts as neither downloading nor downloaded.
     */
    private var installStatus: InstallStatus = InstallStatus.Unknown

    /**
     * Kept in a field so that onUpdateResult can unregister the same instance later.
     */
    private val installStateListener = InstallStateUpdatedListener { state -> onInstallStateChanged(state) }

    /**
     *  Call [appUpdateManager] to check for updates
     */
    fun requestUpdate(updateType: AppUpdateChecker.UpdateType) {
        // NO_UPDATE_NEEDED returns without querying Play; every other type goes on to fetch the
        // current update info.
        if (updateType == AppUpdateChecker.UpdateType.NO_UPDATE_NEEDED) {
            return
        }
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { handleAppUpdate(it, updateType) }
            .addOnFailureListener {
                // A failed info fetch is only logged, and no callback fires, so the host is not
                // told.
                logger.error("${updateType.appUpdateTypeString} In-App Update failed.", it)
            }
    }

    /**
     *  Handles possible app update
     */
    private fun handleAppUpdate(
        info: AppUpdateInfo,
        updateType: AppUpdateChecker.UpdateType
    ) = with(info) {
        val isUpdateAvailable = updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
        val isUpdateInProgress = updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
        val isUpdateDownloaded = installStatus() == PlayInstallStatus.DOWNLOADED
        // The check uses the Play type that updateType maps to, the same value later passed to the
        // flow options and callbacks.
        val isUpdateAllowed = isUpdateTypeAllowed(updateType.appUpdateType)
        // Order matters here. A downloaded update is reported first and never restarts the flow,
        // and an in-progress developer-triggered update resumes even when the type is not allowed.
        // For example, UPDATE_AVAILABLE with a disallowed type skips the flow and reaches the
        // not-allowed log.
        when {
            isUpdateDownloaded -> {
                logger.info("handleAppUpdate(), update downloaded")
                // The listener sends this same callback on DOWNLOADED, so the host can receive it
                // by either path.
                callbacks.onUpdateDownloaded()
            }
            (isUpdateAvailable && isUpdateAllowed) || isUpdateInProgress -> {
                callbacks.onUpdateFlowStarting(updateType.appUpdateType)
                logger.debug(
                    "${updateType.appUpdateTypeString} update ${if (isUpdateAvailable) "available" else "continues"}:\n${info.describeUpdate()}"
                )
                // Track download and install progress while the update flow runs
                appUpdateManager.registerListener(installStateListener)

                // The listener is registered before the flow starts so that installStatus can
                // already show DOWNLOADING when the result arrives.
                appUpdateManager.startUpdateFlow(
                    info,
                    callbacks.activity,
                    AppUpdateOptions.newBuilder(updateType.appUpdateType).build()
                )
                    .addOnSuccessListener { resultCode ->
                        onUpdateResult(updateType, resultCode)
                    }
                    .addOnFailureListener {
                        logger.error("${updateType.appUpdateTypeString} In-App Update failed.", it)
                    }
            }
            !isUpdateAvailable -> logger.error("handleAppUpdate(), update is not available, info: ${info.describeUpdate()}")
            !isUpdateAllowed -> logger.error("handleAppUpdate(), update in not allowed for type: ${updateType.appUpdateTypeString}")
            else -> logger.error("handleAppUpdate(), error, info: ${info.describeUpdate()}")
        }
    }

    /**
     * Only RESULT_OK, RESULT_CANCELED and RESULT_IN_APP_UPDATE_FAILED are handled; any other code
     * does nothing and leaves the listener registered.
     */
    private fun onUpdateResult(updateType: AppUpdateChecker.UpdateType, resultCode: Int?) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                callbacks.onUpdateAccepted(updateType.appUpdateType)
                // On RESULT_OK the listener stays registered, so a later DOWNLOADED state still
                // reaches onUpdateDownloaded. For IMMEDIATE, onDownloadInProgress is sent only if
                // the listener last saw DOWNLOADING.
                when (updateType.appUpdateType) {
                    AppUpdateType.FLEXIBLE -> logger.info("Flexible update is OK. User agreed to update")
                    AppUpdateType.IMMEDIATE -> {
                        logger.info("Immediate update is OK. User agreed to update")
                        if (installStatus.isDownloading()) {
                            logger.info("Immediate update is OK and update is downloading")
                            callbacks.onDownloadInProgress()
                        }
                    }
                }
            }
            Activity.RESULT_CANCELED -> {
                callbacks.onUpdateCanceled()
                when (updateType.appUpdateType) {
                    AppUpdateType.FLEXIBLE -> logger.info("Flexible update is CANCELED. User denied update")
                    AppUpdateType.IMMEDIATE -> {
                        logger.info("Immediate update is CANCELED. User denied update")
                        // Cancelling an immediate update reports onImmediateNotDownloaded unless
                        // the listener had already seen DOWNLOADED.
                        if (!installStatus.isDownloaded()) {
                            logger.info("Immediate update is CANCELED and update was not downloaded")
                            callbacks.onImmediateNotDownloaded()
                        }
                    }
                }
                // After a cancel the listener is dropped, so later install states no longer change
                // installStatus.
                appUpdateManager.unregisterListener(installStateListener)
            }
            ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                callbacks.onImmediateUpdateFailed()
                when (updateType.appUpdateType) {
                    AppUpdateType.FLEXIBLE -> logger.info("Flexible update is FAILED")
                    AppUpdateType.IMMEDIATE -> logger.info("Immediate update is FAILED")
                }
                // Same cleanup as on cancel, so no further state changes are tracked.
                appUpdateManager.unregisterListener(installStateListener)
            }
        }
    }

    /**
     * Maps each Play install status to the local InstallStatus, and codes not listed reset it to
     * Unknown. Only DOWNLOADED also notifies the host.
     */
    private fun onInstallStateChanged(state: InstallState) {
        when (state.installStatus()) {
            PlayInstallStatus.CANCELED -> {
                logger.info("App update was canceled")
                installStatus = InstallStatus.Canceled
            }
            PlayInstallStatus.DOWNLOADING -> {
                logger.info("App update is downloading")
                installStatus = InstallStatus.Downloading
            }
            PlayInstallStatus.DOWNLOADED -> {
                logger.info("App update was downloaded")
                callbacks.onUpdateDownloaded()
                installStatus = InstallStatus.Downloaded
            }
            PlayInstallStatus.INSTALLED -> {
                logger.info("App update was installed")
                installStatus = InstallStatus.Installed
            }
            PlayInstallStatus.PENDING -> {
                logger.info("App update is pending (awaiting download)")
                installStatus = InstallStatus.Failed
            }
            PlayInstallStatus.FAILED -> {
                logger.info("App update failed")
                installStatus = InstallStatus.Failed
            }
            else -> {
                logger.info("Install status: ${state.installStatus()}")
                installStatus = InstallStatus.Unknown
            }
        }
    }

    /**
     * Delegates directly to Play's completeUpdate, which installs an update that is already
     * downloaded.
     */
    fun completeUpdate() {
        appUpdateManager.completeUpdate()
    }

    /**
     * Host side of the handler. activity hosts the update flow, and each method matches one
     * outcome reached in handleAppUpdate, onUpdateResult or onInstallStateChanged. The
     * appUpdateType arguments carry the Play AppUpdateType constant.
     */
    interface UpdateCallbacks {
        val activity: Activity
        fun onUpdateAccepted(appUpdateType: Int)
        fun onUpdateDownloaded()
        fun onUpdateFlowStarting(appUpdateType: Int)
        fun onImmediateUpdateFailed()
        fun onUpdateCanceled()
        fun onDownloadInProgress()
        fun onImmediateNotDownloaded()
    }

}
