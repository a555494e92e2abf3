/*
 * Gson model of the JSON reply YOURLS sends after a shorten request. It holds the top-level
 * status, message, title and shorturl, plus a nested url object mapped to UrlData with keyword,
 * original URL, title, date and ip. YourlsApiClient reads only status and shorturl.
 */
package it.android.demi.elettronica.api;

import com.google.gson.annotations.SerializedName;

/**
 * Oggetto di risposta da YOURLS API dopo la creazione di un URL accorciato.
 * Rappresenta il JSON restituito dall'API YOURLS.
 */
public class YourlsResponse {

    @SerializedName("url")
    private UrlData urlData;

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    @SerializedName("title")
    private String title;

    @SerializedName("shorturl")
    private String shortUrl;

    /**
     * statusCode is a primitive int, so a missing key leaves 0 rather than null.
     */
    @SerializedName("statusCode")
    private int statusCode;

    public UrlData getUrlData() {
        return urlData;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    /**
     * This can be null when shortening fails, and YourlsApiClient treats a null value as a
     * failure.
     */
    public String getShortUrl() {
        return shortUrl;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Classe annidata contenente i dettagli dello short URL.
     */
    public static class UrlData {

        @SerializedName("keyword")
        private String keyword;

        @SerializedName("url")
        private String longUrl;

        @SerializedName("title")
        private String title;

        @SerializedName("date")
        private String date;

        @SerializedName("ip")
        private String ip;

        public String getKeyword() {
            return keyword;
        }

        public String getLongUrl() {
            return longUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getDate() {
            return date;
        }

        public String getIp() {
            return ip;
        }
    }
}
