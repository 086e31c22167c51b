package calladapter

import com.pelratro.app.companion.networking.NetworkCall
import com.pelratro.app.companion.networking.NetworkResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets service methods return [NetworkResponse]: a suspend method declared as returning
 * NetworkResponse<T> gets a Call<NetworkResponse<T>>, which [NetworkCall] fills with Success or
 * Error instead of throwing. Any other return type is declined (null), so Retrofit asks the next
 * factory.
 */
class ResponseAdapterFactory : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) return null
        check(returnType is ParameterizedType) {
            "Call must be parameterized as Call<NetworkResponse<T>>"
        }
        val responseType = getParameterUpperBound(0, returnType)
        if (getRawType(responseType) != NetworkResponse::class.java) return null
        check(responseType is ParameterizedType) {
            "NetworkResponse must be parameterized as NetworkResponse<T>"
        }
        val bodyType = getParameterUpperBound(0, responseType)
        // The error body is read raw; NetworkCall hands it to the error mapper.
        val errorConverter = retrofit.nextResponseBodyConverter<ResponseBody>(
            null, ResponseBody::class.java, annotations
        )
        return NetworkResponseAdapter<Any>(bodyType, errorConverter)
    }

    private class NetworkResponseAdapter<T>(
        private val bodyType: Type,
        private val errorConverter: retrofit2.Converter<ResponseBody, *>
    ) : CallAdapter<T, Call<NetworkResponse<T>>> {
        override fun responseType(): Type = bodyType

        override fun adapt(call: Call<T>): Call<NetworkResponse<T>> = NetworkCall(call, errorConverter)
    }
}
