package com.velrivia.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

/**
 * Sends API requests to the server.
 */
public class JsonUtils {

    private static final int TIMEOUT_MILLIS = 15000;
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * POSTs the JSON request (built by Methods.getAPIRequest) to Constants.SERVER_URL.
     *
     * @return the response body, or null when the server cannot be reached or does not answer
     * with a 2xx status
     */
    public static String okhttpPost(String request) {
        HttpURLConnection connection = null;
        try {
            byte[] body = request.getBytes(UTF_8);
            connection = (HttpURLConnection) new URL(Constants.SERVER_URL).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setRequestProperty("Accept", "application/json");
            connection.setFixedLengthStreamingMode(body.length);

            OutputStream outputStream = connection.getOutputStream();
            try {
                outputStream.write(body);
            } finally {
                outputStream.close();
            }

            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                return null;
            }
            return readAll(connection.getInputStream());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String readAll(InputStream inputStream) throws IOException {
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            return new String(outputStream.toByteArray(), UTF_8);
        } finally {
            inputStream.close();
        }
    }
}
