/*
 * Shows the customer's card photo full screen and lets them replace it with a camera shot or a
 * gallery pick. The edit menu opens a choice dialog, and each choice goes through a permission
 * wrapper whose result flow, when granted, launches a chooser intent. The returned picture is
 * loaded as a bitmap, stored resized and handed to the view model for upload. View model flows
 * then drive the displayed image, the progress bar and error snackbars. Both permission wrappers
 * are lazy and take their launcher when first touched, so onCreate must register each launcher
 * before reading its wrapper.
 */
package com.pelratro.app.companion.ui.digitalcard

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.companion.util.AvatarFileManager
import app.companion.util.CameraIntentFactory
import app.errors2.errorMessages
import app.logging2.logErrorByName
import app.permission.CameraPermission
import app.permission.ICameraPermissionRequest
import app.permission.StoragePermission
import app.photo.DigitalCardPhotoViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import app.view.setVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.pelratro.app.companion.R
import app.databinding.ChoosePhotoDialogBinding
import app.databinding.PhotoViewBinding
import com.pelratro.app.companion.utils.base.BaseActivity
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PhotoViewActivity : BaseActivity() {

    /**
     * Binds against the root view set by setContentView in onCreate, so it must not be read before
     * that call.
     */
    private val binding by viewBinding(PhotoViewBinding::bind)

    private val viewModel by viewModel<DigitalCardPhotoViewModel>()

    private val imageSaver by inject<AvatarFileManager>()
    private val photoLoader by inject<CameraIntentFactory>()

    private var cameraLauncher: ActivityResultLauncher<Intent>? = null
    private var galleryLauncher: ActivityResultLauncher<Intent>? = null

    private var cameraPermissionLauncher: ActivityResultLauncher<String>? = null
    private var storagePermissionLauncher: ActivityResultLauncher<String>? = null

    /**
     * Built on first access with whatever cameraPermissionLauncher holds at that moment; touching
     * it before the launcher is registered would pass null.
     */
    private val cameraRationaleDialog: ICameraPermissionRequest by lazy {
        CameraPermission(this,
            cameraPermissionLauncher,
            rationaleDialogTitle = getString(R.string.General_CameraPermissionWarning_Title),
            rationaleDialogMessage = getString(R.string.Card_Photo_CameraPermissionInfo_Body),
            listener = CameraPermissionListener(this)
        )
    }

    /**
     * Title and body are chosen once, at first access, by SDK level: API 33 and above get the
     * photo texts, older versions the storage texts.
     */
    private val storageRationaleDialog: ICameraPermissionRequest by lazy {
        StoragePermission(this,
            storagePermissionLauncher,
            rationaleDialogTitle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getString(R.string.Card_Photo_PermissionInfo_Title)
            } else {
                getString(R.string.General_StoragePermissionWarning_Title)
            },
            rationaleDialogMessage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getString(R.string.Card_Photo_PermissionInfo_Body)
            } else {
                getString(R.string.Card_Photo_StoragePermissionInfo_Body)
            },
            listener = StoragePermissionListener(this)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.digital_card_photo_view_activity)

        supportActionBar?.let { ab ->
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setDisplayShowHomeEnabled(true)
            ab.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.black)))
        }

        // Only RESULT_OK and RESULT_CANCELED are handled; any other result code is ignored. On
        // success the spinner is shown at once, before the bitmap is decoded and the upload
        // starts.
        cameraLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
                when (activityResult.resultCode) {
                    RESULT_OK -> {
                        binding.progressBar.setVisible(true)
                        loadPhoto(intent = activityResult.data)
                    }
                    RESULT_CANCELED -> viewModel.trackCameraCancelAndDisappear()
                }
            }

        // Handles the gallery result exactly as the camera result, so both sources end in
        // loadPhoto.
        galleryLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
                when (activityResult.resultCode) {
                    RESULT_OK -> {
                        binding.progressBar.setVisible(true)
                        loadPhoto(intent = activityResult.data)
                    }
                    RESULT_CANCELED -> viewModel.trackCameraCancelAndDisappear()
                }
            }

        // The wrapper is read only inside the callback, which runs after a permission answer, so
        // it is not initialised here.
        cameraPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                cameraRationaleDialog.handleResult()
            }

        // First access to the lazy wrapper happens here, after cameraPermissionLauncher has been
        // assigned above. Collection runs in lifecycleScope, so it stops when the activity is
        // destroyed. Denied results are dropped silently.
        with(cameraRationaleDialog) {
            result.onEach { granted ->
                if (granted) {
                    viewModel.trackCameraAppear()
                    cameraLauncher?.launch(photoLoader.createCameraChooserIntent(imageSaver))
                }
            }.launchIn(lifecycleScope)
        }

        // Registered in onCreate, before the activity is started, as the Activity Result API
        // requires; the same ordering applies to the lazy storage wrapper read just below.
        storagePermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                storageRationaleDialog.handleResult()
            }

        with(storageRationaleDialog) {
            result.onEach { granted ->
                if (granted) {
                    viewModel.trackCameraViewAppear()
                    galleryLauncher?.launch(photoLoader.createGalleryChooserIntent())
                }
            }.launchIn(lifecycleScope)
        }

        // Both memory and disk caching are turned off, so every emitted file is read fresh rather
        // than served from an earlier cached image.
        viewModel.getPhotoFileFlow().onEach { photoFile ->
            Glide.with(applicationContext)
                .load(photoFile)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.photoView)
        }.launchIn(lifecycleScope)

        // This flow alone decides when the spinner is hidden after an upload.
        viewModel.getUploadStateFlow().onEach { isUploading ->
            binding.progressBar.setVisible(isUploading)
        }.launchIn(lifecycleScope)

        // errorMessages yields a pair; only its first part is shown, as a short snackbar.
        viewModel.getErrorFlow().onEach { errors ->
            val (msg, _) = errors.errorMessages(this@PhotoViewActivity)
            Snackbar.make(binding.photoViewContainer, msg, Snackbar.LENGTH_SHORT).show()
        }.launchIn(lifecycleScope)

        viewModel.trackCardInfoAppear()
        viewModel.loadCustomerPhoto(false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.photo_view_menu, menu)
        // The edit item's visibility is decided in a coroutine, so the item keeps its inflated
        // visibility until the check finishes; a missing item is skipped through the safe call.
        lifecycleScope.launch {
            menu.findItem(R.id.photo_view_edit)?.setVisible(!viewModel.checkCreditCustomer())
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        viewModel.trackCardInfoDisappear()
        super.onDestroy()
    }

    override fun bindActions() {
        // DO NOTHING
    }

    /**
     * The edit item triggers tracking and the choice dialog, but super's result is still returned
     * for every item. That keeps default handling, such as the home-as-up arrow enabled in
     * onCreate.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.photo_view_edit -> {
                viewModel.trackCardInfoEdit()
                showPhotoOptions()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Each option starts its permission request and then dismisses the dialog. Camera and gallery
     * launches happen later, through the result flows collected in onCreate.
     */
    private fun showPhotoOptions() {
        val builder = ChoosePhotoDialogBinding.inflate(LayoutInflater.from(this))
        val dialog = AlertDialog.Builder(this)
            .setView(builder.root)
            .create()
        with(builder) {
            takePhotoTextView.setOnClickListener {
                cameraRationaleDialog.request()
                dialog.dismiss()
            }

            choosePhotoTextView.setOnClickListener {
                storageRationaleDialog.request()
                dialog.dismiss()
            }

            dialogNegativeButton.setOnClickListener {
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    /**
     * The bitmap is delivered through the listener rather than a view target. Returning true from
     * both callbacks tells Glide the result is handled, so it does no further target handling.
     */
    private fun loadPhoto(intent: Intent?) {
        photoLoader.loadSelectedImage(intent, imageSaver, object : RequestListener<Bitmap> {
            override fun onResourceReady(
                resource: Bitmap,
                model: Any,
                target: Target<Bitmap>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // The resized bitmap is written to a file first, and only that path is uploaded,
                // never the raw decoded bitmap.
                viewModel.uploadPhotoFromPath(imageSaver.storeResizedBitmapAndGetPath(resource))
                return true
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>,
                isFirstResource: Boolean
            ): Boolean {
                // Failures are only logged. Nothing here hides the progress bar shown in the
                // result callback.
                e.logErrorByName("PhotoViewActivity", "onLoadFailed()")
                return true
            }
        })
    }

    /**
     * Forwards each camera permission stage to the view model's tracking calls and nothing else.
     * As a nested class it reaches the activity's private viewModel through the explicit reference
     * it holds, so it must not outlive the activity.
     */
    class CameraPermissionListener(private val activity: PhotoViewActivity) :
        ICameraPermissionRequest.Callbacks {

        override fun onAppear() {
            activity.viewModel.trackCameraPermissionAppear()
        }

        /**
         * The allowed flag is ignored; the same disappear event is tracked either way.
         */
        override fun onDisappear(allowed: Boolean) {
            activity.viewModel.trackCameraPermissionDisappear()
        }

        override fun onRationaleOkClicked() {
            activity.viewModel.trackCameraPermissionAllow()
        }

        override fun onCancelClicked() {
            activity.viewModel.trackCameraPermissionCancel()
        }

        override fun onAllowed() {
            activity.viewModel.trackCameraPermissionSystemAllow()
        }

        override fun onDenied() {
            activity.viewModel.trackCameraPermissionSystemDeny()
        }

        override fun onGoToSettingClicked() {
            activity.viewModel.trackCameraPermissionSettings()
        }

    }

    /**
     * Mirrors the camera listener for the gallery flow, forwarding each stage to the photo picker
     * tracking calls. It holds the same activity reference, and onDisappear again ignores whether
     * access was allowed.
     */
    class StoragePermissionListener(private val activity: PhotoViewActivity) :
        ICameraPermissionRequest.Callbacks {

        override fun onAppear() {
            activity.viewModel.trackPhotoPickerAppear()
        }

        override fun onDisappear(allowed: Boolean) {
            activity.viewModel.trackPhotoPickerDisappear()
        }

        override fun onRationaleOkClicked() {
            activity.viewModel.trackPhotoPickerAllow()
        }

        override fun onCancelClicked() {
            activity.viewModel.trackPhotoPickerCancel()
        }

        override fun onAllowed() {
            activity.viewModel.trackPhotoPickerSystemAllow()
        }

        override fun onGoToSettingClicked() {
            activity.viewModel.trackPhotoPickerSettings()
        }

        override fun onDenied() {
            activity.viewModel.trackPhotoPickerSystemDeny()
        }
    }
}
