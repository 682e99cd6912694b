/*
 * Builds the app's Retrofit API on an OkHttp client with 30 second timeouts and a Gson that has
 * custom adapters for the health record models. provideMivonexApi gives Retrofit a base url read
 * from the preferences once, when the API is built. The interceptor then reads the preferences
 * again on every request. Only scheme, host and port follow a later change of the stored location.
 * Any path prefix comes from the location stored when the API was built.
 */
package com.mivonex.hemophilia.newversion.data.source.network_migration

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.mivonex.hemophilia.model.MHHealthRecord
import com.mivonex.hemophilia.model.greendao.Account
import com.mivonex.hemophilia.model.greendao.Bleed
import com.mivonex.hemophilia.model.greendao.Contact
import com.mivonex.hemophilia.model.greendao.ExerciseRecognition
import com.mivonex.hemophilia.model.greendao.FactorSupplier
import com.mivonex.hemophilia.model.greendao.Infusion
import com.mivonex.hemophilia.model.greendao.MedicationStock
import com.mivonex.hemophilia.model.greendao.Message
import com.mivonex.hemophilia.model.greendao.Note
import com.mivonex.hemophilia.model.greendao.Photo
import com.mivonex.hemophilia.model.greendao.Skipped
import com.mivonex.hemophilia.model.greendao.User
import com.mivonex.hemophilia.model.physical.PASurveyAnswers
import com.mivonex.hemophilia.utils.IPreferencesManager
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Invocation
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the one MivonexApi of the app. Calls go to the user location kept in the preferences
 * (the zone url of the login and dynamic-config replies), read again for every request, so a zone
 * change applies without rebuilding the API. Until a location is known the login host is used.
 * Login itself always goes to its own absolute url.
 */
object MicrohealhtApiBuilder {

    /**
     * Fallback host, used whenever no usable location is stored; it must stay a valid url because
     * baseUrl unwraps its parse with !!.
     */
    private const val DEFAULT_BASE_URL = "https://service.example/"
    /**
     * One value shared by the connect, read and write timeouts.
     */
    private const val TIMEOUT_SECONDS = 30L

    /**
     * The base url given to Retrofit fixes how relative endpoint paths resolve. The interceptor
     * added below then re-targets each call to the location current at send time.
     */
    fun provideMivonexApi(context: Context, preferencesManager: IPreferencesManager): MivonexApi {
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .addInterceptor(userLocationInterceptor(preferencesManager))
            .build()

        return Retrofit.Builder()
            .baseUrl(baseUrl(preferencesManager))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(provideGson()))
            .build()
            .create(MivonexApi::class.java)
    }

    /**
     * Each adapter is registered for its exact class, so subclasses and unregistered classes get
     * Gson's reflective handling. An adapter that only implements JsonDeserializer affects reading
     * alone.
     */
    fun provideGson(): Gson = GsonBuilder()
        .registerTypeAdapter(Account::class.java, AccountGsonTypeAdapter())
        .registerTypeAdapter(Bleed::class.java, BleedGsonTypeAdapter())
        .registerTypeAdapter(Contact::class.java, ContactGsonTypeAdapter())
        .registerTypeAdapter(ExerciseRecognition::class.java, ExerciseGsonTypeAdapterV2())
        .registerTypeAdapter(FactorSupplier::class.java, FactorSupplierGsonTypeAdapter())
        .registerTypeAdapter(Infusion::class.java, InfusionGsonTypeAdapter())
        .registerTypeAdapter(MHHealthRecord::class.java, MHHealthRecordGsonTypeAdapter())
        .registerTypeAdapter(MedicationStock::class.java, MedicationStockGsonTypeAdapter())
        .registerTypeAdapter(Message::class.java, MessageGsonTypeAdapter())
        .registerTypeAdapter(Note::class.java, NoteGsonTypeAdapter())
        .registerTypeAdapter(Photo::class.java, PhotoGsonTypeAdapter())
        .registerTypeAdapter(Skipped::class.java, SkippedGsonTypeAdapter())
        .registerTypeAdapter(User::class.java, UserGsonTypeAdapter())
        .registerTypeAdapter(PASurveyAnswers::class.java, PASurveyGsonTypeAdapter())
        .create()

    /**
     * The stored user location as a base url ending in "/", or the login host when none is
     * stored or it is not a valid http(s) url.
     */
    private fun baseUrl(preferencesManager: IPreferencesManager): HttpUrl {
        val location = preferencesManager.getUserLocation()
        // A null or empty location skips straight to the fallback host.
        if (!location.isNullOrEmpty()) {
            val withSlash = if (location.endsWith("/")) location else "$location/"
            // A malformed or non-http(s) location parses to null and falls through to the fallback
            // host.
            withSlash.toHttpUrlOrNull()?.let { return it }
        }
        return DEFAULT_BASE_URL.toHttpUrlOrNull()!!
    }

    /**
     * Sends every call but login to the current user location: scheme, host and port are taken
     * from it, the path of the call is kept.
     */
    private fun userLocationInterceptor(preferencesManager: IPreferencesManager) = Interceptor { chain ->
        val request = chain.request()
        // Retrofit tags each request with the Invocation of the interface method that built it. A
        // request without that tag has a null method and is re-targeted like any other.
        val method = request.tag(Invocation::class.java)?.method()
        // Matching is by method name alone, so every MivonexApi method named login bypasses the
        // rewrite.
        if (method?.name == "login") {
            return@Interceptor chain.proceed(request)
        }
        // Recomputed per request, so a location saved after login applies to the very next call.
        val location = baseUrl(preferencesManager)
        val url = request.url.newBuilder()
            .scheme(location.scheme)
            .host(location.host)
            .port(location.port)
            .build()
        chain.proceed(request.newBuilder().url(url).build())
    }
}
