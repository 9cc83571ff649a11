/*
 * Every call goes through request: get and post add the stored auth token and delegate to it.
 * request opens a fresh connection, writes an optional Gson-encoded body and reads the status, and
 * the shared Gson instance both encodes bodies and decodes answers. Each connection is
 * disconnected in finally, so nothing carries over between calls.
 */
package io.jalrivik.basic.network;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.common.AppUtils;
import io.jalrivik.basic.error.ApiException;
import io.jalrivik.basic.error.ErrorMapper;
import io.jalrivik.basic.rest.response.ErrorResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The app's HTTP helper: JSON over HttpURLConnection to the back end at the api_base_url setting.
 * A non-2xx answer becomes an ApiException carrying the server's message; no answer at all becomes
 * the default error. Blocking: call it off the main thread.
 */
public class ApiClient {
    public static final Gson GSON = new Gson();

    public static <T> T get(Context context, String path, Type responseType) {
        return request(context, "GET", path, AppUtils.getAuthToken(context), null, responseType);
    }

    public static <T> T post(Context context, String path, Object body, Type responseType) {
        return request(context, "POST", path, AppUtils.getAuthToken(context), body, responseType);
    }

    /** responseType may be Void.class when the answer has no body the caller needs. */
    public static <T> T request(Context context, String method, String path, String authToken, Object body, Type responseType) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(context.getString(R.string.api_base_url) + path).openConnection();
            connection.setRequestMethod(method);
            connection.setRequestProperty("Accept", "application/json");
            // A null token sends no Authorization header; otherwise the token is sent as is, with
            // no scheme prefix added.
            if (authToken != null) {
                connection.setRequestProperty("Authorization", authToken);
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                // An absent error stream reads as an empty string, which Gson turns into null, so
                // the default message is used. Malformed error JSON throws JsonSyntaxException,
                // which the catch below turns into the status-0 default.
                ErrorResponse error = GSON.fromJson(read(connection.getErrorStream()), ErrorResponse.class);
                throw new ApiException(status, error != null && error.getMessage() != null
                        ? error.getMessage() : context.getString(R.string.error_default));
            }
            String text = read(connection.getInputStream());
            // Void.class skips parsing entirely; otherwise an empty success body decodes to null.
            return responseType == Void.class ? null : GSON.<T>fromJson(text, responseType);
        } catch (IOException | JsonSyntaxException e) {
            throw ErrorMapper.createDefault(context);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * A null stream gives an empty string. Otherwise the stream is read in 4096-byte chunks and
     * decoded as UTF-8 once at the end, so a multi-byte character split across chunks stays
     * intact; the stream is closed afterwards.
     */
    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
