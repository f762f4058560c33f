/*
 * Creates Retrofit service proxies for one shared base URL, each backed by a new OkHttpClient
 * built from the timeouts passed in. Every client logs traffic and runs ContextInterceptor. Debug
 * builds also run a network interceptor that, on a redirect, rewrites the stored base URLs in
 * prefs so that they point at the redirect target's origin. Responses are converted by a lenient
 * Gson that handles OffsetDateTime as ISO-8601 text. setBaseUrl must be called before
 * createService, and prefs must be injected before any redirect is handled.
 */
package com.mimetec.ssc.data.remote.base;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import android.content.Context;

import network.ApiClient;

import app.build.AppBuildUtils;

import com.mimetec.ssc.presentation.util.AppLogger;
import com.mimetec.ssc.presentation.util.AppPrefsUtil;
import com.mimetec.ssc.presentation.util.CustomHttpLoggingInterceptor;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import retrofit2.converter.gson.GsonConverterFactory;

import app.interceptor.ContextInterceptor;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import retrofit2.Retrofit;

public class RetrofitFactory implements ApiClient {

    private Context context;

    /**
     * Assigned from outside by RetrofitFactoryMembersInjector; only the redirection handling reads
     * or writes it.
     */
    AppPrefsUtil prefs;

    /**
     * Shared by all instances: each createRetrofitBuilder call registers the date adapter and
     * lenient mode on it again before building a Gson.
     */
    private static GsonBuilder gson = new GsonBuilder();

    private String baseUrl;

    public RetrofitFactory(Context context) {
        this.context = context;
    }

    /**
     * Every call builds a fresh Retrofit and OkHttpClient with no pinned certificate and OkHttp's
     * default timeouts.
     */
    @Override
    public <S> S createService(Class<S> serviceClass) {
        return createRetrofitBuilder()
                .baseUrl(baseUrl)
                .client(buildDefaultClient(null))
                .build()
                .create(serviceClass);
    }

    @Override
    public <S> S createService(Class<S> serviceClass, long readTimeout) {
        return createRetrofitBuilder()
                .baseUrl(baseUrl)
                .client(buildClientWithReadTimeout(null, readTimeout))
                .build()
                .create(serviceClass);
    }

    @Override
    public <S> S createServiceWithTimeouts(Class<S> serviceClass, long connectTimeout, long readTimeout, long writeTimeout, long callTimeout) {
        return createRetrofitBuilder()
                .baseUrl(baseUrl)
                .client(buildClientWithTimeouts(null, connectTimeout, readTimeout, writeTimeout, callTimeout))
                .build()
                .create(serviceClass);
    }

    @Override
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        // Retrofit requires a base URL ending in a slash so that relative endpoint paths resolve
        // under it; a value ending in api becomes api/, and a value that already ends in a slash
        // is kept as it is. A null argument throws NullPointerException here.
        if (!baseUrl.endsWith("/")) {
            this.baseUrl += "/";
        }
    }

    private Retrofit.Builder createRetrofitBuilder() {
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson.registerTypeAdapter(OffsetDateTime.class, new MyDateTypeAdapter()).setLenient().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    public OkHttpClient buildDefaultClient(Certificate certificate) {
        return buildClientWithTimeouts(certificate, null, null, null, null);
    }

    public OkHttpClient buildClientWithReadTimeout(Certificate certificate, Long readTimeout) {
        return buildClientWithTimeouts(certificate, null, readTimeout, null, null);
    }

    public OkHttpClient buildClientWithTimeouts(Certificate certificate, Long connectTimeout, Long readTimeout, Long writeTimeout, Long callTimeout) {

        // Application interceptors run in the order they are added, so the logger sees the request
        // before ContextInterceptor's step in the chain. Every message goes through logByLevel.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new CustomHttpLoggingInterceptor((s, s1) -> logByLevel(s, s1))
                        .setLevel(CustomHttpLoggingInterceptor.Level.ALL))
                .addInterceptor(new ContextInterceptor(context));
        // OkHttp runs network interceptors for each hop, so this one sees every 3xx response
        // before OkHttp follows it.
        if (AppBuildUtils.Companion.isDebug()) {
            builder.addNetworkInterceptor(new RedirectionInterceptor());
        }
        // All timeouts are in milliseconds; a null leaves OkHttp's default in place.
        if (connectTimeout != null) {
            builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        }
        if (readTimeout != null) {
            builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        }
        if (writeTimeout != null) {
            builder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        }
        if (callTimeout != null) {
            builder.callTimeout(callTimeout, TimeUnit.MILLISECONDS);
        }
        if (certificate != null) {
            builder = pinCertificate(builder, certificate);
        }
        return builder.build();
    }

    /**
     * Inner, non-static class, so it reaches the enclosing factory's prefs and helper methods.
     */
    private class RedirectionInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            // The origin is captured before proceeding, because stored URLs are matched against
            // the origin that was actually requested.
            String oldUrlString = RetrofitFactory.this.getOrigin(request.url().toString());
            Response response = chain.proceed(request);
            // OkHttp reports true here for status codes 300, 301, 302, 303, 307 and 308.
            boolean isRedirected = response.isRedirect();
            String newUrlString = response.header("Location");
            // A relative Location names a path on the request's own origin.
            HttpUrl newUrl = newUrlString == null ? null : request.url().resolve(newUrlString);
            if (newUrl != null) newUrlString = newUrl.toString();
            if (isRedirected) {
                AppLogger.debug("RedirectionInterceptor.intercept: redirection detected, updating stored urls");
                RetrofitFactory.this.redirectStoredUrls(oldUrlString, newUrlString);
                RetrofitFactory.this.prefs.setLastRequestWasRedirected(true);
            }
            return response;
        }
    }

    /**
     * Builds a trust store holding only the given certificate under the alias ca, so TLS trusts
     * only chains that verify against it; hostnames are still checked by verifyHost. Any exception
     * is printed, and the builder is returned as it stands.
     */
    private OkHttpClient.Builder pinCertificate(OkHttpClient.Builder builder, Certificate certificate) {
        try {
            // Create a KeyStore containing our trusted CAs
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // Loading with null input creates an empty key store.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", certificate);

            // Create a TrustManager that trusts the CAs in our KeyStore
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keyStore);

            // Create an SSLContext that uses our TrustManager
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, tmf.getTrustManagers(), null);
            // The factory is initialised from a single key store, and the first trust manager it
            // returns is used as the X509 manager that OkHttp requires.
            builder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) tmf.getTrustManagers()[0])
                    .hostnameVerifier((hostname, session) -> verifyHost(hostname, session));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder;
    }

    private static boolean verifyHost(String hostname, SSLSession session) {
        // Delegates to the platform's default HTTPS hostname verifier.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    private static void logByLevel(String message, String level) {
        // VERBOSE goes to verbose logging; DEBUG and any other level go to debug logging.
        switch (level) {
            case "VERBOSE":
                AppLogger.verbose(message);
                break;
            case "DEBUG":
            default:
                AppLogger.debug(message);
        }
    }

    /**
     * Reads and writes OffsetDateTime as ISO-8601 strings for the Gson built in
     * createRetrofitBuilder.
     */
    public class MyDateTypeAdapter extends TypeAdapter<OffsetDateTime> {
        @Override
        public OffsetDateTime read(JsonReader reader) {
            OffsetDateTime date = null;
            if (reader != null) {
                try {
                    // ISO_DATE_TIME accepts an optional zone, but OffsetDateTime.parse still needs
                    // an offset in the text; an IOException from the reader is rethrown as a
                    // JsonParseException.
                    date = OffsetDateTime.parse(reader.nextString(), DateTimeFormatter.ISO_DATE_TIME);
                } catch (IOException e) {
                    throw new JsonParseException(e);
                }
            }
            return date;
        }

        @Override
        public void write(JsonWriter writer, OffsetDateTime date) throws IOException {
            if (date == null) {
                writer.nullValue();
            } else {
                // Writes the date in ISO offset form, for example 2020-01-02T03:04:05+01:00.
                String dateString = date.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
                writer.value(dateString);
            }
        }
    }

    private String getOrigin(String urlString) {
        URL url;
        try {
            url = new URL(urlString);
            return String.format("%s://%s", url.getProtocol(), url.getAuthority());
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return "unknown";
        }
    }

    /**
     * For each of the five stored base URLs, if its origin equals the requested origin, only that
     * origin is replaced by the redirect target's origin and its path is kept; URLs on other
     * origins are left unchanged.
     */
    private void redirectStoredUrls(String oldUrlString, String newUrlString) {
        String oldBaseUrl = this.prefs.getBaseUrl();
        if (this.getOrigin(oldBaseUrl).equals(oldUrlString)) {
            String newBaseUrl = oldBaseUrl.replaceFirst(this.getOrigin(oldBaseUrl), this.getOrigin(newUrlString));
            this.prefs.setBaseUrl(newBaseUrl);
            AppLogger.debug("RedirectionInterceptor.updateStoredUrls: baseUrl: " + oldBaseUrl + " ; newBaseUrl: " + newBaseUrl);
        }
        String oldSeotBaseUrl = this.prefs.getBelbeTorSeotBaseUrl();
        if (this.getOrigin(oldSeotBaseUrl).equals(oldUrlString)) {
            String newSeotBaseUrl = oldSeotBaseUrl.replaceFirst(this.getOrigin(oldSeotBaseUrl), this.getOrigin(newUrlString));
            this.prefs.setBelbeTorSeotBaseUrl(newSeotBaseUrl);
            AppLogger.debug("RedirectionInterceptor.updateStoredUrls: seotBaseUrl: " + oldSeotBaseUrl + " ; newSeotBaseUrl: " + newSeotBaseUrl);
        }
        String oldGlobalBaseUrl = this.prefs.getBelbeTorGlobalBaseUrl();
        if (this.getOrigin(oldGlobalBaseUrl).equals(oldUrlString)) {
            String newGlobalBaseUrl = oldGlobalBaseUrl.replaceFirst(this.getOrigin(oldGlobalBaseUrl), this.getOrigin(newUrlString));
            this.prefs.setBelbeTorGlobalBaseUrl(newGlobalBaseUrl);
            AppLogger.debug("RedirectionInterceptor.updateStoredUrls: globalBaseUrl: " + oldGlobalBaseUrl + " ; newGlobalBaseUrl: " + newGlobalBaseUrl);
        }
        String oldEotBaseUrl = this.prefs.getBelbeTorEotBaseUrl();
        if (this.getOrigin(oldEotBaseUrl).equals(oldUrlString)) {
            String newEotBaseUrl = oldEotBaseUrl.replaceFirst(this.getOrigin(oldEotBaseUrl), this.getOrigin(newUrlString));
            this.prefs.setBelbeTorEotBaseUrl(newEotBaseUrl);
            AppLogger.debug("RedirectionInterceptor.updateStoredUrls: EOTBaseUrl: " + oldEotBaseUrl + " ; newEOTBaseUrl: " + newEotBaseUrl);
        }
        String oldPceBaseUrl = this.prefs.getPceBaseUrl();
        if (this.getOrigin(oldPceBaseUrl).equals(oldUrlString)) {
            String newPceBaseUrl = oldPceBaseUrl.replaceFirst(this.getOrigin(oldPceBaseUrl), this.getOrigin(newUrlString));
            this.prefs.setPceBaseUrl(newPceBaseUrl);
            AppLogger.debug("RedirectionInterceptor.updateStoredUrls: pceBaseUrl: " + oldPceBaseUrl + " ;newPceBaseUrl: " + newPceBaseUrl);
        }
    }
}
