/*
 * Copies a native library, bundled as an app asset, into the cache directory and loads it from
 * there. Once a load succeeds, later calls skip the copy.
 */
package cn.dalrelia.smk;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class NativeLibLoader {
    private static String libraryName = "DalreLia_X32";
    private static boolean loaded = false;

    /**
     * 加载本地模块
     *
     * @param context context对象 不能为null
     */
    public static void loadLibrary(final Context context) {
        // Any ABI name containing "64" selects the 64-bit asset. This check runs on every call.
        if (Build.CPU_ABI.contains("64")) {
            libraryName = "DalreLia_X64";
        }

        if (!loaded) {
            try {
                InputStream libImage = context.getResources().getAssets().open(libraryName);
                String libOutputPath = context.getCacheDir() + "/" + libraryName;
                File f = new File(libOutputPath);
                // The asset is copied in 1 KB chunks and overwrites any file of the same name.
                FileOutputStream fos = new FileOutputStream(f);
                byte[] buf = new byte[1024];
                int readLength = 0;
                while ((readLength = libImage.read(buf)) != -1) {
                    fos.write(buf, 0, readLength);
                }
                libImage.close();
                fos.close();
                System.load(f.getAbsolutePath());
                // Set only after System.load returns, so an IOException leaves it false and the
                // next call tries again.
                loaded = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
