/*
 * Shrinks a photo file for upload in two steps. It first decodes with a power-of-two sample size
 * based on the longer side. It then re-encodes as JPEG at falling quality until the size limit is
 * met. It returns null if the file can't be decoded.
 */
package valvanex.com.water_industry.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * 上传前压缩图片：先按边长采样解码，再降低质量直到不超过限定大小
 */
public class ImageCompress {

    /** 报修、投诉、举报照片 */
    public static Bitmap compressImage2(String path) {
        return compress(path, 1024, 200);
    }

    /** 身份证、房产证照片（需看清文字） */
    public static Bitmap compressImage4(String path) {
        return compress(path, 1600, 400);
    }

    private static Bitmap compress(String path, int maxSide, int maxKb) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // The sample doubles while the halved side is still at least maxSide. For side 4000 and
        // maxSide 1024: 4000/2 = 2000 ≥ 1024 gives sample 2, and 4000/4 = 1000 stops the loop. The
        // result can therefore be up to about twice maxSide.
        while (side / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Quality drops by 10 from 90 and stops at 10 even if the limit isn't met. The KB test
        // uses integer division, so up to 1023 extra bytes pass.
        while (baos.size() / 1024 > maxKb && quality > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        byte[] data = baos.toByteArray();
        // The compressed bytes are decoded back into a Bitmap. If that fails, the sampled but
        // uncompressed bitmap is returned instead.
        Bitmap result = BitmapFactory.decodeByteArray(data, 0, data.length);
        return result == null ? bitmap : result;
    }
}
