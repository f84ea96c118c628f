// Stand-in for the floating action button library (no registry serves it): a round image button
// whose click raises <name>_onclick(tag), coloured by state.
package de.donmanfred;

import android.content.res.ColorStateList;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.widget.ImageButton;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class FloatingActionButtonWrapper extends ViewWrapper<ImageButton> {
	private int normal, pressed, disabled, ripple;
	private boolean showInMenu, showProgressBackground, indeterminate;
	private int labelVisibility, progressWidth;

	@Override
	public void innerInitialize(final BA ba, String eventName, boolean keepOldObject) {
		final String e = eventName.toLowerCase(BA.cul) + "_onclick";
		getObject().setBackground(new ShapeDrawable(new OvalShape()));
		getObject().setOnClickListener(v -> ba.raiseEventFromUI(v, e, v.getTag()));
	}

	public void setIconDrawable(String name) {
		ImageButton b = getObject();
		b.setImageResource(b.getResources().getIdentifier(name, "drawable", b.getContext().getPackageName()));
	}

	private void tint() {
		getObject().setBackgroundTintList(new ColorStateList(new int[][] {{-android.R.attr.state_enabled},
				{android.R.attr.state_pressed}, {}}, new int[] {disabled, pressed, normal}));
	}

	public void setColor(int color) { setColorNormal(color); }

	public void setColorNormal(int color) { normal = color; tint(); }

	public void setColorPressed(int color) { pressed = color; tint(); }

	public void setColorDisabled(int color) { disabled = color; tint(); }

	/**
	 * The ripple colour and the menu, label and progress settings are only stored in this stub,
	 * while the library's button applies them.
	 */
	public void setColorRipple(int color) { ripple = color; }

	/** 0 is the normal size (56 dip), 1 the mini size (40 dip). */
	public void setButtonSize(int size) {
		setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent(size == 0 ? 56 : 40));
		setHeight(getWidth());
	}

	public void setShowShadow(boolean show) { getObject().setElevation(show ? anywheresoftware.b4a.keywords.Common.DipToCurrent(6) : 0); }

	public void showButtonInMenu(boolean show) { showInMenu = show; }

	public void setLabelVisibility(int visibility) { labelVisibility = visibility; }

	public void setShowProgressBackground(boolean show) { showProgressBackground = show; }

	public void setProgressWidth(int width) { progressWidth = width; }

	public void setIndeterminate(boolean value) { indeterminate = value; }
}
