/*
 * Sends HTTP GET and form-encoded POST requests and returns the response body as a UTF-8 string.
 * Every failure comes back as an error JSON string built by Action.makeErrorJson, not as an
 * exception. All public methods funnel into request, which percent-escapes the address, applies
 * timeouts and reads the whole body.
 */
package valvanex.com.water_industry.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import valvanex.com.water_industry.R;
import valvanex.com.water_industry.WaterApplication;
import valvanex.com.water_industry.util.Action;

//https请求
public class HCGPSHttpsDeal {

    public static final String HZSW_URL = "https://mobile.water-utility.example:19308/hzsw_app/";

    /**
     * Used for both the connect timeout and the read timeout, in milliseconds, so one call can
     * wait up to about 30 seconds in total.
     */
    private static final int TIMEOUT = 15000;

    public static String doHttpsGet(String action, String params) {
        return sendHttpsGet(HZSW_URL + action, params);
    }

    /**
     * base and action are joined with no separator, so base must already end with a slash.
     */
    public static String sendHttpsGet(String base, String action, String params) {
        return sendHttpsGet(base + action, params);
    }

    /**
     * Params are appended after "?" exactly as given, with no encoding beyond escape(). A null
     * params value sends the bare URL.
     */
    public static String sendHttpsGet(String url, String params) {
        String address = url;
        if (params != null) {
            address = url + "?" + params;
        }
        return request("GET", address, null);
    }

    /**
     * A null body is turned into "" so request still takes the POST path and sends Content-Length
     * 0.
     */
    public static String doHttpsPost(String url, String body) {
        return request("POST", url, body == null ? "" : body);
    }

    /**
     * A null body means no request body, which is how GET calls are told apart.
     */
    private static String request(String method, String address, String body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(escape(address)).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setUseCaches(false);
            if (body != null) {
                byte[] out = body.getBytes("UTF-8");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
                // Fixed-length streaming sends the exact byte count of the UTF-8 body instead of
                // buffering it.
                conn.setFixedLengthStreamingMode(out.length);
                OutputStream os = conn.getOutputStream();
                os.write(out);
                os.close();
            }
            // Any status other than 200 gives the protocol-error JSON without reading the body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return Action.makeErrorJson(getText(R.string.server_protocol_error));
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                bos.write(buf, 0, n);
            }
            in.close();
            String result = bos.toString("UTF-8");
            // An empty 200 response is treated the same as a bad status.
            if (result.length() == 0) {
                return Action.makeErrorJson(getText(R.string.server_protocol_error));
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return Action.makeErrorJson(getText(R.string.server_conn_error));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    //非ASCII字符和空格按UTF-8转义，其余照原样发送
    private static String escape(String address) throws Exception {
        // Example: "a b" becomes "a%20b", and "é" becomes "%C3%A9". ASCII characters such as ?, &
        // and = are copied as they are.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < address.length(); i++) {
            char c = address.charAt(i);
            if (c > 0x7f || c == ' ') {
                // A high surrogate is encoded together with the next char, giving 4 UTF-8 bytes
                // for one code point. i is then moved past that pair. At the end of the string it
                // is encoded alone.
                int end = i + (Character.isHighSurrogate(c) && i + 1 < address.length() ? 2 : 1);
                for (byte b : address.substring(i, end).getBytes("UTF-8")) {
                    sb.append('%').append(String.format("%02X", b & 0xff));
                }
                i = end - 1;
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static String getText(int id) {
        return WaterApplication.getContext().getString(id);
    }
}
