/*
 * Keeps avatar and sign-up card image files in app storage: a camera target in the cache dir, a
 * resized JPEG and a card JPEG in the files dir, and a userAvatars folder holding the latest
 * stored photo under a random name. Writers delete or clear the previous file before writing, so
 * each slot holds one latest image. createCacheAvatarFile must run before a camera app writes to
 * getCacheAvatarFile. deleteAvatarFiles removes all of these except the card image. The class also
 * reads raw resources into strings.
 */
package app.companion.util

import android.content.Context
import android.graphics.Bitmap
import app.logging2.logErrorByName
import app.logging2.logErrorForObject
import app.preview.ui.ImageData
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.UUID

class AvatarFileManager(private val context: Context) {
    /**
     * Deletes each direct entry of the directory; a missing directory gives a null listing and
     * nothing is deleted.
     */
    private fun clearDirectory(file: File) {
        file.listFiles()?.forEach {
            it.delete()
        }
    }

    private fun readStreamToString(stream: InputStream): String {
        var outputStream: ByteArrayOutputStream? = null
        try {
            // Sizes the buffer from available() and reads once, so the whole resource is expected
            // to arrive in a single read.
            val byteBuffer = ByteArray(stream.available())
            stream.read(byteBuffer)
            outputStream = ByteArrayOutputStream()
            outputStream.write(byteBuffer)
            outputStream.close()
            stream.close()
        } catch (e: IOException) {
            logErrorForObject(e, this, "convertInputStreamToString")
        }
        // Bytes are turned into text with the platform default charset.
        return outputStream!!.toString()
    }

    /**
     * The folder is only created by storePhotoAndGetPath, so other callers may point at a
     * directory that does not exist yet.
     */
    private fun getAvatarDir(): File =
        File("${context.filesDir}/userAvatars")

    fun createCacheAvatarFile(): File =
        File(context.cacheDir, FILENAME).also { file ->
            if (file.exists()) {
                // Deleting and recreating gives the camera an empty file at a fixed path that a
                // FileProvider URI can point at.
                file.delete()
            }

            file.createNewFile()
        }

    fun deleteAvatarFiles() {
        if (getCacheAvatarFile().exists()) {
            getCacheAvatarFile().delete()
        }

        if (getResizedAvatarFile().exists()) {
            getResizedAvatarFile().delete()
        }

        // The sign-up card image from getSignUpCardImageFile is left in place.
        clearDirectory(getAvatarDir())
    }

    fun clearAvatarDir() {
        clearDirectory(getAvatarDir())
    }

    fun hasResizedAvatar(): Boolean =
        getResizedAvatarFile().exists()

    fun getSignUpCardImageFile(): File =
        File(context.filesDir, SIGN_UP_CARD_IMAGE)

    fun loadRawResourceAsString(filename: String): String {
        // Looks the name up among raw resources, without file extension; an unknown name yields 0
        // and openRawResource then throws.
        val identifier = context.resources.getIdentifier(filename, "raw", context.packageName)
        return readStreamToString(context.resources.openRawResource(identifier))
    }

    fun getResizedAvatarFile(): File =
        File(context.filesDir, RESIZED_AVATAR_FILENAME)

    fun getCacheAvatarFile(): File =
        File(context.cacheDir, FILENAME)

    fun storeTakenBitmap(bitmap: ImageData): Result<Unit> {
        // Same path that getSignUpCardImageFile returns.
        val imageFile = File(context.filesDir, SIGN_UP_CARD_IMAGE)
        if (imageFile.exists()) {
            imageFile.delete()
        }
        // The stream is opened outside the try, so a failure to open is thrown to the caller
        // rather than returned as a failure Result.
        val stream = FileOutputStream(imageFile)

        return try {
            stream.write(bitmap.toJpeg())
            stream.close()
            Result.success(Unit)
        } catch (exception: Exception) {
            logErrorForObject(exception, this, "storeTakenBitmapAndGetPath")
            Result.failure(exception)
        }
    }

    /**
     * Returns the absolute path of the new file, or an empty string when the write fails,
     * including when bytes is null.
     */
    fun storePhotoAndGetPath(bytes: ByteArray?): String {
        val folder = getAvatarDir()
        // Clearing an existing folder first leaves only the new photo in it, and the random name
        // gives each stored photo a new path.
        if (!folder.exists()) {
            folder.mkdir()
        } else {
            clearDirectory(folder)
        }
        val file = File(folder, newAvatarFileName())
        try {
            val fos = FileOutputStream(file)
            fos.write(bytes!!)
        } catch (t: Exception) {
            logErrorByName(t, "FileIO", "storePhotoAndGetPath")
            return ""
        }
        return file.absolutePath
    }

    fun storeResizedBitmapAndGetPath(bitmap: Bitmap?): String {
        val imageFile = File(context.filesDir, RESIZED_AVATAR_FILENAME)
        if (imageFile.exists()) {
            imageFile.delete()
        }
        val stream = FileOutputStream(imageFile)
        try {
            // Quality 90 of 100; a null bitmap writes nothing and leaves an empty file, and the
            // path is returned even when compress or close fails.
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 90, stream)
            stream.close()
        } catch (exception: Exception) {
            logErrorForObject(exception, this, "storeTakenBitmapAndGetPath")
        }
        return imageFile.absolutePath
    }

    companion object {
        private const val RESIZED_AVATAR_FILENAME = "taken_user_avatar_resized.jpg"
        private const val FILENAME = "taken_user_avatar.jpg"
        private const val SIGN_UP_CARD_IMAGE = "sign_up_card_image.jpg"

        /**
         * The random UUID prefix makes each name unique, e.g. "<uuid>_user_avatar.jpg".
         */
        private fun newAvatarFileName(): String =
            "${UUID.randomUUID()}_user_avatar.jpg"
    }
}
