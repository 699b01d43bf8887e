/*
 * Encodes a Bitmap as JPEG at quality 100 and returns the bytes, for example for
 * FileUploader.uploadFile.
 */
package valvanex.com.water_industry.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 图片转字节数组（上传用）
 */
public class getBytesFromFile {

    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }
}
