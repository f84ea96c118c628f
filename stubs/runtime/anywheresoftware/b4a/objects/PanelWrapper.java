// Stand-in for the B4A runtime: a panel: an absolute layout holding views at left, top, width, height.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class PanelWrapper extends ViewWrapper<ViewGroup> {
	public void Initialize(BA ba, String eventName) {
		setObject(new BALayout(ba.context));
		innerInitialize(ba, eventName, false);
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
	}

	public void RemoveAllViews() { getObject().removeAllViews(); }

	public BA.IterableList GetAllViewsRecursive() { return allViews(getObject()); }

	static BA.IterableList allViews(ViewGroup parent) {
		final ArrayList<View> views = new ArrayList<>();
		addAll(parent, views);
		return new BA.IterableList() {
			public int getSize() { return views.size(); }

			public Object Get(int index) { return views.get(index); }
		};
	}

	private static void addAll(ViewGroup parent, ArrayList<View> views) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			View v = parent.getChildAt(i);
			views.add(v);
			if (v instanceof ViewGroup) addAll((ViewGroup) v, views);
		}
	}
}
