/*
 * Stand-in for xUtils 2's com.lidroid.xutils.http.RequestParams (see com.lidroid.xutils.HttpUtils):
 * the form fields of a request, in the order they were added.
 */
package com.lidroid.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    private final List<String[]> bodyParams = new ArrayList<String[]>();

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new String[] {name, value});
    }

    /** The fields as application/x-www-form-urlencoded text (a null value is sent empty). */
    public String encodedBody() {
        StringBuilder sb = new StringBuilder();
        try {
            for (String[] p : bodyParams) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(p[0], "UTF-8")).append('=')
                        .append(URLEncoder.encode(p[1] == null ? "" : p[1], "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
