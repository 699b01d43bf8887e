/*
 * Posts raw JPEG bytes to a fixed upload endpoint and returns the response text. Callers get ""
 * for any non-200 status or any exception, so they must parse the JSON only when the result is
 * non-empty.
 */
package valvanex.com.water_industry.upload;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

//图片上传，返回 {"resultcode":"200","url":...} 或 {"resultcode":...,"errmsg":...}，失败返回""
public class FileUploader {

    public static final String UPLOAD_URL = "https://mobile.water-utility.example:19308/hzsw_app/upload-uploadFile.action";

    public static String uploadFile(byte[] data) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(UPLOAD_URL).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("Content-Type", "image/jpeg");
            // A null array is sent as an empty body rather than failing.
            byte[] body = data == null ? new byte[0] : data;
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream os = conn.getOutputStream();
            os.write(body);
            os.close();
            // The body isn't read on an error status. The caller just sees "".
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                bos.write(buf, 0, n);
            }
            in.close();
            return bos.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
