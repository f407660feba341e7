// Stand-in for xUtils 2's RequestParams: holds form body parameters for this
// project's own small HTTP client (HttpUtils); not the original library.
package com.lidroid.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Only string body parameters; xUtils also takes headers, query-string and file parameters.
 */
public class RequestParams {

    private final List<String[]> bodyParams = new ArrayList<String[]>();

    public RequestParams() {
    }

    /** Adds a form body parameter; a null value is sent as empty. */
    public void addBodyParameter(String name, String value) {
        bodyParams.add(new String[] {name, value == null ? "" : value});
    }

    /** The body parameters, in the order added, form-encoded in UTF-8 (used by HttpUtils). */
    public String toFormBody() {
        StringBuilder sb = new StringBuilder();
        try {
            for (String[] p : bodyParams) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(p[0] == null ? "" : p[0], "UTF-8"))
                        .append('=')
                        .append(URLEncoder.encode(p[1], "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
