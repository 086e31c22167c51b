/*
 * Local snapshot of a Play install state, set by AppUpdateHandler's listener and queried through
 * isDownloaded and isDownloading.
 */
package app.appupdate

sealed class InstallStatus {
    fun isDownloaded() = this is Downloaded
    fun isDownloading() = this is Downloading

    object Unknown : InstallStatus()
    object Installed : InstallStatus()
    object Canceled : InstallStatus()
    object Failed : InstallStatus()
    object Downloading : InstallStatus()
    object Downloaded : InstallStatus()
}
