/*
 * Builds the absolute path of a file in the app cache directory, named by StringUtil.url2filename
 * applied to a URL. It does not check whether that file exists.
 */
package valvanex.com.water_industry.image;

import android.content.Context;

import java.io.File;

import valvanex.com.water_industry.util.StringUtil;

/**
 * 网络图片在本地缓存中的文件路径
 */
public class ImageFileResolver {

    private Context mContext;

    public ImageFileResolver(Context context) {
        mContext = context;
    }

    public String getFilePath(String url) {
        return new File(mContext.getCacheDir(), StringUtil.url2filename(url)).getAbsolutePath();
    }
}
