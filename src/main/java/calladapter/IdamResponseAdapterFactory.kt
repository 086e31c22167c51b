/*
 * Retrofit asks get about each service method's declared return type, and a
 * Call<IDAMNetworkResponse<T>> gets an IdamResponseAdapter holding T and an IdamErrorResponse
 * converter. Retrofit then parses successful bodies as T, and adapt wraps each raw Call in
 * IdamCall.
 */
package calladapter

import com.pelratro.app.companion.data.services.oauth.model.IdamErrorResponse
import com.pelratro.app.companion.networking.IDAMNetworkResponse
import com.pelratro.app.companion.networking.IdamCall
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import okhttp3.ResponseBody
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets IDAM service methods return [IDAMNetworkResponse]: a suspend method declared as returning
 * IDAMNetworkResponse<T> gets a Call<IDAMNetworkResponse<T>>, which [IdamCall] fills with Success
 * or Error (IDAM error bodies parsed). Any other return type is declined (null).
 */
class IdamResponseAdapterFactory : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // Any return type other than Call is left to the other registered factories.
        if (getRawType(returnType) != Call::class.java) return null
        check(returnType is ParameterizedType) {
            "Call must be parameterized as Call<IDAMNetworkResponse<T>>"
        }
        val responseType = getParameterUpperBound(0, returnType)
        // A Call<String>, for example, is declined here. A bare Call or a bare IDAMNetworkResponse
        // fails the check instead and throws IllegalStateException.
        if (getRawType(responseType) != IDAMNetworkResponse::class.java) return null
        check(responseType is ParameterizedType) {
            "IDAMNetworkResponse must be parameterized as IDAMNetworkResponse<T>"
        }
        val bodyType = getParameterUpperBound(0, responseType)
        // Because skipPast is null, every registered converter factory may supply the
        // IdamErrorResponse converter.
        val errorConverter = retrofit.nextResponseBodyConverter<IdamErrorResponse>(
            null, IdamErrorResponse::class.java, annotations
        )
        return IdamResponseAdapter<Any>(bodyType, errorConverter)
    }

    private class IdamResponseAdapter<T>(
        private val bodyType: Type,
        private val errorConverter: Converter<ResponseBody, *>
    ) : CallAdapter<T, Call<IDAMNetworkResponse<T>>> {
        /**
         * Retrofit uses this T, not the wrapper type, to choose the body converter.
         */
        override fun responseType(): Type = bodyType

        override fun adapt(call: Call<T>): Call<IDAMNetworkResponse<T>> = IdamCall(call, errorConverter)
    }
}
