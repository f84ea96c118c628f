// Stand-in for the B4A runtime: calls a method of a class or object by reflection.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class JavaObject extends AbsObjectWrapper<Object> {
	private Class<?> type;

	public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
		type = Class.forName(className);
		return this;
	}

	/** The first public method with that name whose parameters take the arguments. */
	public Object RunMethod(String name, Object[] args) throws Exception {
		Object[] a = args == null ? new Object[0] : args;
		Class<?> c = getObjectOrNull() == null ? type : getObjectOrNull().getClass();
		for (Method m : c.getMethods()) {
			if (!m.getName().equals(name) || m.getParameterCount() != a.length) continue;
			boolean fits = getObjectOrNull() != null || Modifier.isStatic(m.getModifiers());
			for (int i = 0; fits && i < a.length; i++)
				fits = a[i] == null || box(m.getParameterTypes()[i]).isInstance(a[i]);
			if (fits) return m.invoke(getObjectOrNull(), a);
		}
		throw new NoSuchMethodException(c.getName() + "." + name);
	}

	private static Class<?> box(Class<?> c) {
		return c == int.class ? Integer.class : c == long.class ? Long.class : c == boolean.class ? Boolean.class
				: c == double.class ? Double.class : c == float.class ? Float.class : c;
	}
}
