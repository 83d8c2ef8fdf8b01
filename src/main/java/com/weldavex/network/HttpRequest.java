/*
 * Builds a query string or form body from name/value pairs, then one request call escapes the URL,
 * opens the connection, writes any form, checks the status and decodes the body.
 */
package com.weldavex.network;

import android.content.Context;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fetches a page as a String over HttpURLConnection, so Java's proxy settings reach it. GET puts
 * the params in the query, POST in a form body; null or empty params send none. The body is
 * decoded in the charset the server names (UTF-8 when it names none). get/post throw an
 * UncheckedIOException on a failure or a non-2xx answer; getContent/postContent return null then.
 */
public class HttpRequest {

    /**
     * Used for both the connect and the read timeout, in milliseconds; a stall past 15 s ends as
     * an UncheckedIOException.
     */
    private static final int TIMEOUT = 15000;
    /**
     * Captures the name after charset=, skipping one opening quote; for text/html; charset="GBK"
     * it captures GBK.
     */
    private static final Pattern CHARSET = Pattern.compile("charset=\"?([\\w.:-]+)", Pattern.CASE_INSENSITIVE);

    public static String get(Context context, String url, NameValuePair... params) {
        String query = encode(params);
        if (query.length() > 0) {
            // Uses & when the URL already has a query; list?c=1 with p=2 becomes list?c=1&p=2.
            url += (url.indexOf('?') < 0 ? "?" : "&") + query;
        }
        return request(url, null);
    }

    public static String post(Context context, String url, NameValuePair... params) {
        // encode never returns null, so post always sends a POST, with an empty body when there
        // are no params.
        return request(url, encode(params));
    }

    public static String getContent(Context context, String url, NameValuePair... params) {
        try {
            return get(context, url, params);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String postContent(Context context, String url, NameValuePair... params) {
        try {
            return post(context, url, params);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String encode(NameValuePair... params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (NameValuePair p : params) {
                if (p == null) {
                    continue;
                }
                // The separator is written only before a pair that is appended, so skipped null
                // pairs leave no stray &.
                if (sb.length() > 0) {
                    sb.append('&');
                }
                try {
                    // A null value is sent as an empty one, giving name=.
                    sb.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        return sb.toString();
    }

    /** The app puts keywords into URLs as typed: characters outside ASCII and spaces are escaped here. */
    static String escape(String url) {
        StringBuilder sb = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            // Java bytes are signed, so every byte of a multi-byte UTF-8 character is negative and
            // gets escaped; é becomes %C3%A9. The & 0xff stops sign extension. Existing % escapes
            // pass through unchanged.
            if (b < 0 || b == ' ') {
                sb.append('%').append(String.format("%02X", b & 0xff));
            } else {
                sb.append((char) b);
            }
        }
        return sb.toString();
    }

    private static String request(String url, String form) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(escape(url)).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            if (form != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                byte[] body = form.getBytes(StandardCharsets.UTF_8);
                // Fixed-length mode sends Content-Length and streams the body without buffering
                // it.
                conn.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = conn.getResponseCode();
            // Only 200–299 count as success, so any 3xx the connection does not follow also fails.
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    bytes.write(buf, 0, n);
                }
            }
            return new String(bytes.toByteArray(), charset(conn.getContentType()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (IllegalArgumentException e) {
            // Wrapped as well, so callers only ever see UncheckedIOException.
            throw new UncheckedIOException(new IOException(e));
        } finally {
            // Runs on success and failure alike; on success the body has already been fully read.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static Charset charset(String contentType) {
        Matcher m = CHARSET.matcher(contentType == null ? "" : contentType);
        try {
            // An unknown or illegal charset name falls back to UTF-8 instead of failing the
            // request.
            return m.find() ? Charset.forName(m.group(1)) : StandardCharsets.UTF_8;
        } catch (IllegalArgumentException e) {
            return StandardCharsets.UTF_8;
        }
    }
}
