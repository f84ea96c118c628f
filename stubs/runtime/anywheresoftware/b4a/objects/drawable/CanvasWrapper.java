// Stand-in for the B4A runtime: a canvas over a bitmap that becomes the view's background.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;

public class CanvasWrapper {
	private Canvas canvas;

	public void Initialize(View view) {
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getLayoutParams().width), Math.max(1, view.getLayoutParams().height), Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		// Unlike B4A's Canvas, the old background is not drawn onto the bitmap.
		view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
	}

	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
	}
}
