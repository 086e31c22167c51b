package com.pelratro.app.companion.data.api

import calladapter.IdamResponseAdapterFactory
import calladapter.ResponseAdapterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.Retrofit

import android.annotation.SuppressLint

import kotlinx.coroutines.CoroutineScope
import app.logging2.logErrorByName

import org.slf4j.LoggerFactory

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.pelratro.app.companion.core.Timestamp.TimestampFormat
import com.pelratro.app.companion.data.services.catalogues.model.Product
import com.pelratro.app.companion.data.services.catalogues.model.ProductDeserializer
import com.pelratro.app.companion.data.services.orderoverview.model.PriceDataDTO
import com.pelratro.app.companion.data.services.orderoverview.model.PriceDataDTODeserializer

import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Class dealing with the creation of API's (Retrofit) instances based on passed interfaces.
 */
class ApiClient<T : Any> {

    /**
     * Creates an instance of the API, in which the [clazz] API is implemented by Retrofit
     *
     * @param host passed in the configuration files, represents the base endpoint.
     * @param gson Passed to the converter factory, must be created for the needs of the API
     * @param clazz Retrofit interface to be instantiated
     * @param interceptors any custom interceptor, will be after the mock interceptor and before the Logging interceptor in queue
     *
     * How to use:
     * val yourApi = ApiClient().createApi(...)
     */
    fun createApi(
        coroutineScope: CoroutineScope,
        host: String,
        gson: Gson,
        clazz: Class<T>,
        readTimeout: Pair<Long, TimeUnit> = 60L to TimeUnit.SECONDS,
        mockInterceptor: MockInterceptor? = null,
        vararg interceptors: Interceptor
    ): T {

        // Built for each API instance, so every API created here gets its own logging interceptor
        // tied to clazz and coroutineScope.
        val loggingInterceptor = LoggingInterceptor(clazz, coroutineScope)
        val clientBuilder = OkHttpClient()
            .newBuilder()
            .readTimeout(readTimeout.first, readTimeout.second)

        // OkHttp runs interceptors in the order they are added. The mock sees the request first,
        // and if it answers without proceeding, the custom and logging interceptors never run.
        mockInterceptor?.run {
            clientBuilder.addInterceptor(this)
        }
        interceptors.forEach {
            clientBuilder.addInterceptor(it)
        }
        // Added last, so it sees the request with every header set by earlier interceptors, and
        // sees the raw response first.
        clientBuilder.addInterceptor(loggingInterceptor)

        // Retrofit asks call adapter factories in the order they are added.
        // IdamResponseAdapterFactory is only reached for return types that ResponseAdapterFactory
        // declines. If host has a path, it must end in '/' or baseUrl throws.
        return Retrofit.Builder()
            .addCallAdapterFactory(ResponseAdapterFactory())
            .addCallAdapterFactory(IdamResponseAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(clientBuilder.build())
            .baseUrl(host)
            .build()
            .create(clazz)
    }

    companion object {

        /**
         * Is a default gson instance, intended for simplest tasks
         **/
        fun createDefaultGson() = GsonBuilder().serializeNulls().create()

        /**
         * Creates a Gson instance for the usage in Publitas Catalogue API.
         *
         * @return Configured Gson instance set with serializeNulls() and custom Product deserializer.
         */
        fun createPublitasJson(): Gson = GsonBuilder().apply {
            // registerTypeAdapter matches Product exactly. Subclasses of Product do not go through
            // ProductDeserializer.
            registerTypeAdapter(
                Product::class.java,
                ProductDeserializer()
            )
            // Affects serialization only: null fields are written as JSON null instead of being
            // left out.
            serializeNulls()
        }.create()

        /**
         * Creates a Gson instance intended for the usage in Order Overview API.
         *
         * @return Configured Gson instance set for deserialization of prices
         */
        fun createOrderOverviewGson(): Gson {
            return GsonBuilder().apply {
                registerTypeAdapter(
                    PriceDataDTO::class.java,
                    PriceDataDTODeserializer()
                )
                serializeNulls()
            }.create()
        }

        /**
         * Is a Gson instance intended for the usage in Supersmart API.
         *
         * @return Configured Gson instance, pre-set setDateFormat to "[TimestampFormat.DEFAULT]".
         */
        fun createSupersmartGson(): Gson = GsonBuilder()
            .setDateFormat(TimestampFormat.DEFAULT.rawValue)
            .create()

        /**
         * Gson instance intended for the usage in Companion Card API.
         *
         * @return Configured Gson instance, pre-set with a date format "yyyy-MMM-dd HH:mm:ss a Z".
         */
        fun createCompanionCardGson(): Gson =
            GsonBuilder()
                .setDateFormat("yyyy-MMM-dd HH:mm:ss a Z")
                .serializeNulls()
                .create()

        /**
         * Gson instance for flexible date format parsing.
         *
         * @param datePattern Pattern to be set to a SimpleDateFormat.
         * @return Configured Gson instance for deserialization of Date's.
         */
        @SuppressLint("SimpleDateFormat")
        fun createDateParserGson(datePattern: String): Gson =
            GsonBuilder()
                .apply {
                    registerTypeAdapter(
                        Date::class.java,
                        object : JsonDeserializer<Date?> {
                            // One formatter per Gson instance, using the default locale and time
                            // zone. Month names and AM/PM markers depend on that locale.
                            private val format = SimpleDateFormat(datePattern)
                            override fun deserialize(
                                json: JsonElement,
                                typeOfT: Type,
                                context: JsonDeserializationContext
                            ): Date? {
                                // A blank string gives null instead of a ParseException. Gson does
                                // not call this for JSON null, which also yields null.
                                if (json.asString.isBlank()) {
                                    LoggerFactory.getLogger(javaClass)
                                        .info("Blank string during deserialization of date")
                                    return null
                                }
                                return try {
                                    // Lenient by default, and text after the matched prefix is
                                    // ignored, so partly matching input can still give a Date.
                                    format.parse(json.asString)
                                } catch (e: ParseException) {
                                    // A bad date only nulls this field and does not fail the whole
                                    // response.
                                    e.logErrorByName(
                                        "JsonDeserializer",
                                        "createDateParserGson"
                                    )
                                    null
                                }
                            }
                        }
                    )
                    serializeNulls()
                }.create()
    }
}
