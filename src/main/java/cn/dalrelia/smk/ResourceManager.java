package cn.dalrelia.smk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmaps of the keyboard by file name. "smktip.9.png" is the drawable smktip of the app, so
 * that aapt compiles its nine-patch chunk.
 */
final class ResourceManager {
	private static ResourceManager instance;
	private Context context;

	private ResourceManager(Context context) {
		this.context = context.getApplicationContext();
	}

	static synchronized ResourceManager getInstance(Context context) {
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new ResourceManager(context);
		}
		return instance;
	}

	Bitmap getBitmap(String name) {
		String resName = name;
		int dot = resName.indexOf('.');
		if (dot >= 0) {
			resName = resName.substring(0, dot);
		}
		int id = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
		if (id == 0) {
			return null;
		}
		return BitmapFactory.decodeResource(context.getResources(), id);
	}
}
