package app.customer

import okhttp3.ResponseBody
import java.io.File

/**
 * Uploads a photo file for the selected customer's card. UploadCustomerPhotoUseCase implements it.
 */
interface UploadPhotoUseCase {
    suspend fun uploadPhoto(file: File): Result<ResponseBody>
}
