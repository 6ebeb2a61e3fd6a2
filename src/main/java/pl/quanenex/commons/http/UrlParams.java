/*
 * Collects query parameters and renders them as a URL-encoded query string.
 */
package pl.quanenex.commons.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import pl.quanenex.commons.http.exception.UrlEncodingException;

/**
 * Query parameters in the order they were added, built into "?key=value&..." or "" when empty.
 */
public class UrlParams {
    private static final String ENCODING = "UTF-8";

    /**
     * LinkedHashMap keeps insertion order; adding a key again replaces its value but keeps its
     * first position.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();

    public void addParam(String key, Object value) {
        params.put(key, value);
    }

    public String buildQuery() throws UrlEncodingException {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                // The first pair opens with '?', later ones with '&': ("q","a b") then ("page",2)
                // give "?q=a+b&page=2"; a null value becomes "null".
                query.append(query.length() == 0 ? '?' : '&')
                        .append(URLEncoder.encode(param.getKey(), ENCODING))
                        .append('=')
                        .append(URLEncoder.encode(String.valueOf(param.getValue()), ENCODING));
            }
        } catch (UnsupportedEncodingException e) {
            // Java guarantees UTF-8, so this wrap is not expected to fire.
            throw new UrlEncodingException(e);
        }
        return query.toString();
    }
}
