// Stand-in for the B4A runtime: a text field; the Enter (or Done) key raises <name>_enterpressed.
package anywheresoftware.b4a.objects;

import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<EditText> {
	@Override
	public void innerInitialize(final BA ba, String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		// B4A's EditText also raises TextChanged and FocusChanged; this stub wires only
		// EnterPressed.
		final String e = eventName.toLowerCase(BA.cul) + "_enterpressed";
		if (ba.subExists(e)) getObject().setOnEditorActionListener((v, actionId, event) -> {
			ba.raiseEventFromUI(v, e);
			return false;
		});
	}

	public void setHint(String hint) { getObject().setHint(hint); }

	public String getHint() { return getObject().getHint() == null ? "" : getObject().getHint().toString(); }

	public void setInputType(int type) { getObject().setInputType(type); }
}
