// Stand-in for the B4A runtime: a map that keeps its keys in insertion order.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;

public class Map extends AbsObjectWrapper<Map.MyMap> {
	public static class MyMap extends java.util.LinkedHashMap<Object, Object> {
	}

	public void Initialize() { setObject(new MyMap()); }

	public void Put(Object key, Object value) { getObject().put(key, value); }

	public Object Get(Object key) { return getObject().get(key); }

	public Object GetDefault(Object key, Object defaultValue) { return getObject().getOrDefault(key, defaultValue); }

	public boolean ContainsKey(Object key) { return getObject().containsKey(key); }

	public void Clear() { getObject().clear(); }
}
