// Stand-in for the B4A runtime (no registry serves it): a wrapper around one Android object.
package anywheresoftware.b4a;

public class AbsObjectWrapper<T> {
	private Object object;

	public void setObject(T o) { object = o; }

	@SuppressWarnings("unchecked")
	public T getObject() {
		if (object == null) throw new RuntimeException("Object should first be initialized (" + getClass().getSimpleName() + ").");
		return (T) object;
	}

	public Object getObjectOrNull() { return object; }

	public boolean IsInitialized() { return object != null; }

	@SuppressWarnings("unchecked")
	public static <W extends AbsObjectWrapper<?>> W ConvertToWrapper(W wrapper, Object o) {
		((AbsObjectWrapper<Object>) wrapper).object = o;
		return wrapper;
	}
}
