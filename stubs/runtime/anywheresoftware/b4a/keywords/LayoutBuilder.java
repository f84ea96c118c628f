// Stand-in for the B4A runtime: loads res/layout/<name>.xml into a module, binds each view with an id
// to the module's field _<id> (or a plain wrapper) with events under its id, then runs LS_<name>.
package anywheresoftware.b4a.keywords;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

public class LayoutBuilder {
	private static double scaleRate;
	private static int width, height;
	private static float scale;

	public static class ViewWrapperAndAnchor {
		public ViewWrapper<?> vw;

		ViewWrapperAndAnchor(ViewWrapper<?> vw) { this.vw = vw; }
	}

	public static void setScaleRate(double rate) { scaleRate = rate; }

	/** Each view's left, top, width, height and text size, times the auto-scale factor. */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		double f = 1 + scaleRate * ((width + height) / ((320 + 480) * scale) - 1);
		for (ViewWrapperAndAnchor v : views.values()) {
			ViewWrapper<?> w = v.vw;
			w.setLeft((int) (w.getLeft() * f));
			w.setTop((int) (w.getTop() * f));
			w.setWidth((int) (w.getWidth() * f));
			w.setHeight((int) (w.getHeight() * f));
			if (w.getObject() instanceof TextView) {
				TextView t = (TextView) w.getObject();
				t.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * f));
			}
		}
	}

	public static void loadLayout(String name, BA ba, ViewGroup parent) throws Exception {
		// Inflates the Android layout resource of this name, where B4A's LoadLayout reads the
		// designer's .bal file from the assets.
		int id = ba.context.getResources().getIdentifier(name, "layout", ba.context.getPackageName());
		int first = parent.getChildCount();
		LayoutInflater.from(ba.context).inflate(id, parent, true);
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
		for (int i = first; i < parent.getChildCount(); i++) bind(parent.getChildAt(i), ba, views);
		width = parent.getWidth();
		height = parent.getHeight();
		scale = Common.Density;
		Class.forName(ba.context.getPackageName() + ".designerscripts.LS_" + name)
				.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
				.invoke(null, views, width, height, scale);
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	private static void bind(View v, BA ba, LinkedHashMap<String, ViewWrapperAndAnchor> views) throws Exception {
		if (v.getId() != View.NO_ID) {
			String name = ba.context.getResources().getResourceEntryName(v.getId());
			ViewWrapper w = null;
			try {
				Field f = Class.forName(ba.className).getField("_" + name);
				if (ViewWrapper.class.isAssignableFrom(f.getType())) {
					w = (ViewWrapper) f.get(ba.activity);
					if (w == null) {
						w = (ViewWrapper) f.getType().getDeclaredConstructor().newInstance();
						f.set(ba.activity, w);
					}
				}
			} catch (NoSuchFieldException e) {
				// a view the module does not hold: it only raises events
			}
			if (w == null) w = new ConcreteViewWrapper();
			w.setObject(v);
			w.innerInitialize(ba, name, true);
			views.put(name, new ViewWrapperAndAnchor(w));
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) bind(((ViewGroup) v).getChildAt(i), ba, views);
	}
}
