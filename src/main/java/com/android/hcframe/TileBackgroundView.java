/*
 * LinearLayout that paints its whole area with the topbar_bg drawable tiled sideways. The drawable
 * is drawn once at its intrinsic size into a bitmap, and a shader repeats that bitmap horizontally
 * and clamps it vertically. onDraw fills the canvas with that paint before any children are drawn.
 */
package com.android.hcframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TileBackgroundView extends  LinearLayout {
	private Bitmap tileBitmap;
	private  Shader tileShader;
	private Paint paint;
	/**
	 * The intrinsic size of the drawable, which sets the size of one tile.
	 */
	private int bgWidth;
	private int bgHeight;
	public TileBackgroundView(Context context,AttributeSet attrs) {
		super(context, attrs);
		buildTileBackground(context);
		//所有ViewGroup派生类都必须增加这行代码,否则无法显示背景图
		setWillNotDraw(false);
	}

	/**
	 * drawPaint fills the entire clip area with the shader, so the view's full size is covered no
	 * matter how big the tile is.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		//使用背景图
		canvas.drawPaint(paint);
	}	
	
	/**
	 * 创建位图平铺背景
	 */
	private void buildTileBackground(Context context){
		Drawable drawable = context.getResources().getDrawable(R.drawable.topbar_bg);
		bgHeight = drawable.getIntrinsicHeight();
		bgWidth = drawable.getIntrinsicWidth();
		// createBitmap throws if either size is not positive, which happens for drawables with no
		// intrinsic size, where the methods return -1.
		tileBitmap = Bitmap.createBitmap(bgWidth,bgHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas();
		canvas.setBitmap(tileBitmap);
		drawable.setBounds(0, 0, bgWidth, bgHeight);
		drawable.draw(canvas);
		// REPEAT tiles along x while CLAMP repeats the last pixel row along y: for example, a
		// 10-pixel-tall tile in a 48-pixel-tall view stretches its bottom row over rows 10 through
		// 47.
		tileShader = new BitmapShader(tileBitmap, Shader.TileMode.REPEAT,Shader.TileMode.CLAMP);
		//使用位图绘制背景
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(tileShader);
	}
	
}
