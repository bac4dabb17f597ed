/*
 * Builds the networking stack. provideTrustManager turns two string resources into an
 * NxTrustManager or null. provideOkHttpClient combines that trust manager with the AuthSession
 * into a client. provideApiService wraps the client and the Urls base path in a Retrofit
 * ApiService. So the trust manager must exist before the client, and the client and Urls before
 * the service. The module also constructs the remote and persistent data sources, keeps no state,
 * and returns a new object from each call.
 */
package app.di2

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Log
import com.calrifen.NxTrustManager
import com.calrifen.Urls
import com.calrifen.converters.ExtraFieldValuesConvertFactory
import com.calrifen.converters.ExtraFieldsConvertFactory
import com.nornetor.herbalife.R
import com.nornetor.newadvantagenx.EvteLixApplication
import config.ConfigSource
import crypto.CryptoUtils
import data.remote.ApiService
import data.remote.RequestInterceptor
import data.remote.RemoteDataSourceImpl
import app.brivedex.AuthSession
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import persistent.HomeDataSource
import persistent.PersistentDataSource
import persistent.PersistentDataSource3
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

class NetworkModule {
    fun provideRemoteDataSource(
        api: ApiService,
        authModel: AuthSession
    ) = RemoteDataSourceImpl(
        api,
        authModel
    )

    fun provideUrls(application: EvteLixApplication): Urls {
        // A debuggable build passes false to Urls and any other build passes true, before load
        // reads from the application.
        return Urls(!EvteLixApplication.debuggable).load(application)
    }

    fun provideLocalDao(application: EvteLixApplication, db: PersistentDataSource) =
        HomeDataSource(application, db)

    fun provideSettingsRepository(application: EvteLixApplication, authModel: AuthSession, keeper: ConfigSource, db: PersistentDataSource) =
        PersistentDataSource3(application, authModel, keeper, db)

    fun provideDatabase(application: EvteLixApplication, authModel: AuthSession) =
        PersistentDataSource(application, authModel)

    /**
     * When both decoded keys are missing or empty, this returns null and the client keeps the
     * default TLS setup. If at least one key is present, both keys go to NxTrustManager.
     */
    fun provideTrustManager(context: Context): X509TrustManager? {
        val publicKey = readPublicKey(context, R.string.PUBLIC_KEY) ?: ""
        val secondPublicKey = readPublicKey(context, R.string.SECOND_PUBLIC_KEY) ?: ""
        return if (TextUtils.isEmpty(publicKey) && TextUtils.isEmpty(
                secondPublicKey
            )
        ) {
            null
        } else NxTrustManager(
            publicKey,
            secondPublicKey
        )
    }

    fun provideOkHttpClient(trustManager: X509TrustManager?, authModel: AuthSession): OkHttpClient {
        val builder = createHttpClientBuilder()
        // createHttpClientBuilder adds the logging interceptor first, and OkHttp runs application
        // interceptors in the order they were added. So any change RequestInterceptor makes to the
        // request is not in the log. The one AuthSession fills both constructor arguments.
        builder.addInterceptor(
            RequestInterceptor(
                authModel,
                authModel
            )
        )
        val sslSocketFactory = createSslSocketFactory(trustManager)
        if (sslSocketFactory != null) {
            // createSslSocketFactory returns non-null only when trustManager is non-null, so the
            // assertion here cannot throw.
            builder.sslSocketFactory(sslSocketFactory, trustManager!!)
        }
        return builder.build()
    }

    /**
     * This returns null when no trust manager is given, or when SSLContext setup throws anything,
     * which is logged. In either case the caller skips sslSocketFactory.
     */
    private fun createSslSocketFactory(trustManager: X509TrustManager?): SSLSocketFactory? {
        Log.d("RepositoryModule", "SSLSocketFactory, trustManager:$trustManager")
        if (trustManager != null) {
            try {
                val sslContext = SSLContext.getInstance("TLS")
                sslContext.init(null, arrayOf<TrustManager>(trustManager), null)
                return sslContext.socketFactory
            } catch (e: Throwable) {
                Log.e("RepositoryModule", "SSLSocketFactory", e)
            }
        }
        return null
    }

    /**
     * This returns null when the package lookup fails or the resource string is empty. Exceptions
     * other than NameNotFoundException, including any from decrypt, propagate to the caller.
     */
    private fun readPublicKey(context: Context, resKey: Int): String? {
        try {
            val packageInfo = context.packageManager.getPackageInfo(
                context.packageName, 0
            )
            val version = packageInfo.versionCode
            val packageName = packageInfo.packageName
            val encPublicKey = context.getString(resKey)
            Log.d("AppSettings", "encPublicKey: $encPublicKey")
            if (!TextUtils.isEmpty(encPublicKey)) {
                // The stored key is decoded with the package name and version code.
                return CryptoUtils.decrypt(
                    packageName + version,
                    encPublicKey,
                    16
                )
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return null
    }

    private fun createHttpClientBuilder(): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
        // Connect, read and write each time out after 30000 ms, which is 30 seconds.
        builder.connectTimeout(30000, TimeUnit.MILLISECONDS)
        builder.readTimeout(30000, TimeUnit.MILLISECONDS)
        builder.writeTimeout(30000, TimeUnit.MILLISECONDS)
        // Debuggable builds log full request and response bodies, and all other builds log headers
        // only.
        builder.addInterceptor(HttpLoggingInterceptor().setLevel(if (EvteLixApplication.debuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.HEADERS))
        return builder
    }

    /**
     * Retrofit asks converter factories in the order they were added and uses the first one that
     * handles a type. The two extra-field factories therefore get the first chance, and Gson is
     * the fallback.
     */
    fun provideApiService(okHttpClient: OkHttpClient, urls: Urls): ApiService {
        val builder = Retrofit.Builder().baseUrl(urls.nxBasePath)
        builder.addConverterFactory(ExtraFieldsConvertFactory.create())
        builder.addConverterFactory(ExtraFieldValuesConvertFactory.create())
        // Scalars comes before Gson so that String and primitive bodies are converted as plain
        // values rather than parsed as JSON.
        builder.addConverterFactory(ScalarsConverterFactory.create())
        builder.addConverterFactory(GsonConverterFactory.create())
        builder.client(okHttpClient)
        val retrofit = builder.build()

        return retrofit.create(ApiService::class.java)
    }
}
