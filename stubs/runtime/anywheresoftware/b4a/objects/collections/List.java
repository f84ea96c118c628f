// Stand-in for the B4A runtime: a list.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class List extends AbsObjectWrapper<java.util.List<Object>> implements BA.IterableList {
	public void Initialize() { setObject(new java.util.ArrayList<>()); }

	public void Add(Object item) { getObject().add(item); }

	public Object Get(int index) { return getObject().get(index); }

	public int getSize() { return getObject().size(); }
}
