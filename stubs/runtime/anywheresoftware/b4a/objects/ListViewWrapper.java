// Stand-in for the B4A runtime: a list of single lines; a tap raises <name>_itemclick(position, value).
package anywheresoftware.b4a.objects;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import anywheresoftware.b4a.BA;

public class ListViewWrapper extends ViewWrapper<ListView> {
	private ArrayAdapter<String> items;

	@Override
	public void innerInitialize(final BA ba, String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		items = new ArrayAdapter<>(ba.context, android.R.layout.simple_list_item_1);
		getObject().setAdapter(items);
		final String e = eventName.toLowerCase(BA.cul) + "_itemclick";
		// No ItemLongClick is raised here; B4A's ListView raises it on a long tap.
		getObject().setOnItemClickListener((parent, view, position, id) -> ba.raiseEventFromUI(getObject(), e, position, items.getItem(position)));
	}

	public void AddSingleLine(String text) { items.add(text); }
}
