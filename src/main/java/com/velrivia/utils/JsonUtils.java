package com.velrivia.utils;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends API requests to the server.
 */
public class JsonUtils {

    private static final OkHttpClient client = new OkHttpClient();

    /**
     * POSTs the JSON request (built by Methods.getAPIRequest) to Constants.SERVER_URL.
     *
     * @return the response body, or null when the server cannot be reached or does not answer
     * with a 2xx status
     */
    public static String okhttpPost(String request) {
        Request httpRequest = new Request.Builder()
                .url(Constants.SERVER_URL)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request))
                .build();
        try (Response response = client.newCall(httpRequest).execute()) {
            return response.isSuccessful() ? response.body().string() : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
