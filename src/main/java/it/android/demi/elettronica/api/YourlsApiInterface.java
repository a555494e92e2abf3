package it.android.demi.elettronica.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Interfaccia Retrofit per le chiamate API di YOURLS.
 * Richiede autenticazione tramite signature.
 */
public interface YourlsApiInterface {

    /**
     * Crea un URL accorciato da un long URL usando autenticazione signature.
     *
     * @param action      azione da eseguire, di solito "shorturl"
     * @param longUrl     URL lungo da accorciare
     * @param format      formato della risposta
     * @param signature   token di autenticazione
     * @return oggetto Call contenente la risposta YourlsResponse
     */
    @FormUrlEncoded
    @POST("yourls-api.php")
    Call<YourlsResponse> shortenUrl(
            @Field("action") String action,
            @Field("url") String longUrl,
            @Field("format") String format,
            @Field("signature") String signature
    );

    /**
     * Crea un URL accorciato da un long URL usando autenticazione signature
     * e specificando una keyword personalizzata.
     *
     * @param action      azione da eseguire, di solito "shorturl"
     * @param longUrl     URL lungo da accorciare
     * @param format      formato della risposta
     * @param signature   token di autenticazione
     * @param keyword     parola chiave personalizzata per lo short URL
     * @param title       titolo personalizzato per lo short URL
     * @return oggetto Call contenente la risposta YourlsResponse
     */
    @FormUrlEncoded
    @POST("yourls-api.php")
    Call<YourlsResponse> shortenUrl(
            @Field("action") String action,
            @Field("url") String longUrl,
            @Field("format") String format,
            @Field("signature") String signature,
            @Field("keyword") String keyword,
            @Field("title") String title
    );

    /**
     * Crea un URL accorciato e restituisce il corpo grezzo della risposta,
     * usando autenticazione signature.
     *
     * @param action      azione da eseguire, di solito "shorturl"
     * @param longUrl     URL lungo da accorciare
     * @param format      formato della risposta
     * @param signature   token di autenticazione
     * @return oggetto Call contenente il corpo grezzo della risposta
     */
    @FormUrlEncoded
    @POST("yourls-api.php")
    Call<ResponseBody> shortenUrlSimple(
            @Field("action") String action,
            @Field("url") String longUrl,
            @Field("format") String format,
            @Field("signature") String signature
    );

}
