/*
 * Draws a small tip bubble in three layers: a filled rounded square, a nine-patch image over it,
 * and a white label centred on top. Width and height come from the constructor. Drawing uses width
 * for both sides, so height only affects measurement.
 */
package cn.dalrelia.smk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.View;

public final class TipView extends View {
    private Path path = new Path();
	private String text = "";
	private Context context = null;
	private int width = 0;
	private int height = 0;

    public TipView(final Context context, final String text, final int width, final int height) {
        super(context);
		new Region();
		this.text = text;
		this.context = context;
		this.width = width;
		this.height = height;
    }

	@Override
    protected final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
		path.reset();
		// The square is width by width with a 10 px corner radius and is filled with a default
		// Paint. Its bounds are the area the nine-patch is stretched over.
		path.addRoundRect(new RectF(0, 0, width, width), 10.0F, 10.0F, Path.Direction.CW);
		RectF bounds = new RectF();
		path.computeBounds(bounds, true);
        final Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        canvas.drawPath(path, paint);
		// The image is loaded by name through ResourceManager and drawn with its own nine-patch
		// chunk.
		Bitmap bm1 = ResourceManager.getInstance(context).getBitmap("smktip.9.png");
		NinePatch patch = new NinePatch(bm1, bm1.getNinePatchChunk(), null);
        patch.draw(canvas, bounds);
        // Text size and baseline are both two thirds of width, and the text is centred
        // horizontally. For width 60 the size is 40, drawn at x 30 with baseline y 40.
        paint.setTextSize(width * 2 / 3);
		paint.setColor(Color.WHITE);
        final Paint.FontMetricsInt fFont = paint.getFontMetricsInt();
		final int baseline = height - fFont.bottom - fFont.top + fFont.top;
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, width / 2, width * 2 / 3, paint);
        invalidate();
    }
	
	@Override
    protected final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        // Each dimension takes the spec size under EXACTLY, the smaller of the spec and the given
        // size under AT_MOST, and the given size otherwise. For example, width 60 under AT_MOST 40
        // measures 40.
        if (specMode != MeasureSpec.EXACTLY) {
            int result = width;
            if (specMode == MeasureSpec.AT_MOST) {
                specSize = Math.min(result, specSize);
            } else {
                specSize = result;
            }
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY) {
            int result = height;
            if (heightMode == MeasureSpec.AT_MOST) {
                heightSize = Math.min(result, heightSize);
            } else {
                heightSize = result;
            }
        }
        setMeasuredDimension(specSize, heightSize);
    }
}
