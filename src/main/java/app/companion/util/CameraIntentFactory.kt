/*
 * Builds chooser intents for picking an avatar from the gallery or taking one with a camera, then
 * loads the chosen image with Glide. The camera path first recreates the cache avatar file through
 * AvatarFileManager and hands camera apps a FileProvider URI for it, so they write their photo
 * there. loadSelectedImage falls back to that same file when the result intent carries no data
 * URI. The decoded bitmap reaches the caller only through the given RequestListener.
 */
package app.companion.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions

class CameraIntentFactory(private val context: Context) {

    fun createGalleryChooserIntent(): Intent =
        Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"
        }.let { intent ->
            val intentArray = arrayOf(
                Intent(Intent.ACTION_PICK)
                    .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"),
            )
            // Empty chooser title; the ACTION_PICK intent on external images is offered beside the
            // GET_CONTENT one.
            Intent.createChooser(intent, "").apply {
                putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)
            }
        }

    fun createCameraChooserIntent(fileIO: AvatarFileManager): Intent {
        // Must happen before the URI is built, so the camera gets a fresh empty file to write
        // into.
        val cameraFile = fileIO.createCacheAvatarFile()

        // The authority is the package name plus ".provider" and has to match the FileProvider
        // declared for the app.
        val fileProviderUri = FileProvider.getUriForFile(
            context,
            "${context.packageName}.provider",
            cameraFile,
        )

        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // Android 13 and later need the ResolveInfoFlags overload; both branches pass flags 0.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.packageManager.queryIntentActivities(
                intent,
                PackageManager.ResolveInfoFlags.of(0L),
            )
        } else {
            context.packageManager.queryIntentActivities(intent, 0)
        }
            .map { resolveInfo ->
                Intent(intent).apply {
                    // One explicit copy of the capture intent per resolved camera activity, each
                    // carrying the output URI.
                    component = ComponentName(
                        resolveInfo.activityInfo.packageName,
                        resolveInfo.activityInfo.name,
                    )
                    setPackage(resolveInfo.activityInfo.packageName)
                    fileProviderUri?.let { putExtra(MediaStore.EXTRA_OUTPUT, it) }
                }
            }
            .let { list ->
                Intent.createChooser(list[0], "").apply {
                    // The first activity becomes the chooser's main target and the rest become
                    // initial intents; when no camera activity resolves, list[0] throws
                    // IndexOutOfBoundsException.
                    putExtra(Intent.EXTRA_INITIAL_INTENTS, list.drop(1).toTypedArray())
                }
            }
    }

    fun loadSelectedImage(
        intent: Intent?,
        fileIO: AvatarFileManager,
        listenerBitmap: RequestListener<Bitmap>,
    ) {
        // Loads the picked URI, or the camera file when the intent or its data is null, limited to
        // 640x640. It skips the memory and disk caches so a rewritten camera file at the same path
        // is decoded anew. preload only decodes and hands the bitmap to the listener.
        Glide.with(context)
            .asBitmap()
            .load(intent?.data ?: fileIO.getCacheAvatarFile())
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .apply(RequestOptions().override(640, 640))
            .listener(listenerBitmap)
            .preload()
    }
}
