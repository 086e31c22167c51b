/*
 * Uploads a photo file as multipart form data for the selected customer. The customer is resolved
 * first, saveCustomer then yields a bearer token, and the photo service is called with that token
 * and the customer's businessId. Each outcome is mapped to a Result.
 */
package app.customer

import app.auth2.CustomerSaver
import app.eligibility2.GetSelectedCustomer
import com.pelratro.app.companion.data.services.companionphoto.CompanionPhotoService
import com.pelratro.app.companion.networking.NetworkResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import java.io.File

class UploadCustomerPhotoUseCase(
    private val getCustomerAccessToken: CustomerSaver,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val companionPhotoService: CompanionPhotoService
) : UploadPhotoUseCase {

    override suspend fun uploadPhoto(file: File): Result<ResponseBody> {
        // The body is built before the customer lookup and sent under the form field "file" with a
        // generic binary content type.
        val requestBody: MultipartBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                "file",
                file.name,
                file.asRequestBody("application/octet-stream".toMediaType())
            )
            .build()
        val grantResult = getSelectedCustomer.invoke()
        return if (grantResult.isSuccess) {
            // getOrThrow cannot throw here because isSuccess was checked just above.
            getCustomerAccessToken.saveCustomer(grantResult.getOrThrow()).fold(
                onSuccess = { bearerToken ->
                    when (val result = companionPhotoService.uploadPhoto(
                        bearerToken,
                        grantResult.getOrThrow().businessId,
                        requestBody
                    )) {
                        is NetworkResponse.Success -> {
                            // A successful response that has no body is still reported as a
                            // failure, carrying an Exception with no message.
                            result.body?.let { responseBody ->
                                Result.success(responseBody)
                            }
                                ?: Result.failure(Exception())
                        }

                        is NetworkResponse.Error -> {
                            Result.failure(result.apiError)
                        }

                        else -> {
                            // Any other response type gets the same message as a failed customer
                            // lookup.
                            Result.failure(Exception("Error while retrieving IDAM Token"))
                        }
                    }
                },
                onFailure = {
                    Result.failure(it)
                }
            )
        } else {
            Result.failure(Exception("Error while retrieving IDAM Token"))
        }
    }
}
