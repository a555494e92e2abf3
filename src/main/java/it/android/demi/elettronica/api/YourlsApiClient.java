/*
 * Shortens URLs through a YOURLS endpoint. getShortUrl checks the input, obtains the shared
 * Retrofit service, posts a shorturl request carrying a signature token, and reports the outcome
 * through ShortLinkCallback. The Retrofit instance, the service and the token are static fields
 * created on first use and reused afterwards. getYourlsApiInterface hands out the same service for
 * other calls.
 */
package it.android.demi.elettronica.api;

import it.android.demi.elettronica.utils.ByteKeyUtils;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gestisce le chiamate API verso YOURLS tramite Retrofit
 * con autenticazione firma (signature).
 */
public class YourlsApiClient {

    private static final String BASE_URL = "https://go.shortlinks.example/";

    /**
     * Both stay null until the first getInternalYourlsApiInterface call builds them; later calls
     * return the cached service without rebuilding it.
     */
    private static Retrofit retrofit = null;
    private static YourlsApiInterface yourlsApiInterface = null;

    private static YourlsApiInterface getInternalYourlsApiInterface() {
        if (yourlsApiInterface == null) {
            if (retrofit == null) {
                HttpLoggingInterceptor loggingInterceptor =
                        new HttpLoggingInterceptor();
                // The logging interceptor is attached but set to NONE, so nothing is logged. A
                // higher level would write request contents, including the form fields, to the
                // log.
                loggingInterceptor.setLevel(
                        HttpLoggingInterceptor.Level.NONE
                );

                OkHttpClient.Builder httpClient =
                        new OkHttpClient.Builder();
                httpClient.addInterceptor(loggingInterceptor);

                retrofit = new Retrofit.Builder()
                        .baseUrl(YourlsApiClient.BASE_URL)
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(httpClient.build())
                        .build();
            }
            yourlsApiInterface = retrofit.create(YourlsApiInterface.class);
        }
        return yourlsApiInterface;
    }

    /**
     * Interfaccia callback per la generazione del link accorciato.
     */
    public interface ShortLinkCallback {
        /**
         * Callback di successo.
         *
         * @param shortUrl   URL accorciato
         */
        void onShortLinkReceived(String shortUrl);

        void onShortLinkFailed();
    }

    /**
     * Richiede l'accorciamento di un link tramite API YOURLS autenticata.
     */
    public static void getShortUrl(String longUrl, ShortLinkCallback callback) {
        // A null or empty URL fails at once through the callback, without any network request. A
        // null callback is tolerated here and in every later branch.
        if (longUrl == null || longUrl.isEmpty()) {
            if (callback != null) callback.onShortLinkFailed();
            return;
        }

        // The request is enqueued, so the result arrives asynchronously through the Callback below
        // instead of being returned to the caller.
        getInternalYourlsApiInterface().shortenUrl(
                "shorturl",
                longUrl,
                "json",
                getYourlsSignatureToken()
        ).enqueue(new Callback<YourlsResponse>() {

            @Override
            public void onResponse(Call<YourlsResponse> call,
                                   Response<YourlsResponse> response) {

                // An HTTP error code or an empty body counts as a failure before any field of the
                // body is read.
                if (!response.isSuccessful() || response.body() == null) {
                    if (callback != null) callback.onShortLinkFailed();
                    return;
                }

                YourlsResponse resp = response.body();

                // Success needs a status equal to "success", ignoring case, and a non-null
                // shorturl. For example, "SUCCESS" with a shorturl succeeds, while "fail", a null
                // status or a missing shorturl all report failure.
                if ("success".equalsIgnoreCase(resp.getStatus())
                        && resp.getShortUrl() != null) {

                    if (callback != null) {
                        callback.onShortLinkReceived(resp.getShortUrl());
                    }
                } else {
                    if (callback != null)
                        callback.onShortLinkFailed();
                }
            }

            @Override
            public void onFailure(Call<YourlsResponse> call,
                                  Throwable t) {
                // Network errors and conversion errors end here and are reported to the callback
                // without any details.
                if (callback != null) {
                    callback.onShortLinkFailed();
                }
            }
        });
    }

    private static final byte[] yourlsObfuscatedToken = {
            // INIZIO TOKEN OFFUSCATO
            // INSERISCI IL BYTE OFFUSCATO DI YourlsToken
            // FINE TOKEN OFFUSCATO
    };

    /**
     * Once set, this field is returned directly, so the byte loop in getYourlsSignatureToken does
     * not run again.
     */
    private static String yourlsSignatureToken = null;

    private static String getYourlsSignatureToken() {
        if (YourlsApiClient.yourlsSignatureToken != null)
            return YourlsApiClient.yourlsSignatureToken;

        byte [] salt = "".getBytes();
        byte [] saltForHttpBasicAuth = ByteKeyUtils.decode(salt, 0);
        byte [] key = new String(saltForHttpBasicAuth).getBytes();
        byte [] deobfuscatedBytes = new byte[YourlsApiClient.yourlsObfuscatedToken.length];
        // Each output byte is the stored byte XORed with the key byte at i % key.length, so the
        // key repeats across the array. With a 3-byte key, for example, index 4 uses key byte 1.
        for (int i = 0; i < YourlsApiClient.yourlsObfuscatedToken.length; i++) {
            deobfuscatedBytes[i] = (byte) (yourlsObfuscatedToken[i] ^ key[i % key.length]);
        }
        YourlsApiClient.yourlsSignatureToken = new String(deobfuscatedBytes);
        return YourlsApiClient.yourlsSignatureToken;
    }

    /**
     * Exposes the same cached service so callers can use other YourlsApiInterface methods, such as
     * shortenUrlSimple, directly.
     */
    public static YourlsApiInterface getYourlsApiInterface() {
        return getInternalYourlsApiInterface();
    }
}
