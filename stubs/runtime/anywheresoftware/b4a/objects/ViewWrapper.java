// Stand-in for the B4A runtime: the base of the view wrappers: position and size in the parent's
// absolute layout, and the click and long-click events under the wrapper's event name.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;

	/** Sets the events of the view, for each event sub that the module has. */
	public void innerInitialize(final BA ba, String eventName, boolean keepOldObject) {
		final String e = eventName.toLowerCase(BA.cul);
		if (ba.subExists(e + "_click")) getObject().setOnClickListener(v -> ba.raiseEventFromUI(v, e + "_click"));
		if (ba.subExists(e + "_longclick")) getObject().setOnLongClickListener(v -> {
			ba.raiseEventFromUI(v, e + "_longclick");
			return true;
		});
	}

	private AbsoluteLayout.LayoutParams absolute() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp instanceof AbsoluteLayout.LayoutParams ? (AbsoluteLayout.LayoutParams) lp : null;
	}

	private void update(ViewGroup.LayoutParams lp) { getObject().setLayoutParams(lp); }

	public int getLeft() { return absolute() == null ? getObject().getLeft() : absolute().x; }

	public int getTop() { return absolute() == null ? getObject().getTop() : absolute().y; }

	public int getWidth() { return getObject().getLayoutParams().width; }

	public int getHeight() { return getObject().getLayoutParams().height; }

	public void setLeft(int left) {
		AbsoluteLayout.LayoutParams lp = absolute();
		lp.x = left;
		update(lp);
	}

	public void setTop(int top) {
		AbsoluteLayout.LayoutParams lp = absolute();
		lp.y = top;
		update(lp);
	}

	public void setWidth(int width) {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		lp.width = width;
		update(lp);
	}

	public void setHeight(int height) {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		lp.height = height;
		update(lp);
	}

	public void setVisible(boolean visible) { getObject().setVisibility(visible ? View.VISIBLE : View.GONE); }

	public boolean getVisible() { return getObject().getVisibility() == View.VISIBLE; }

	public void setTag(Object tag) { getObject().setTag(tag); }

	/** A view whose tag was never set has the tag "". */
	public Object getTag() { return getObject().getTag() == null ? "" : getObject().getTag(); }

	public void setColor(int color) { getObject().setBackgroundColor(color); }

	public boolean RequestFocus() { return getObject().requestFocus(); }
}
