// Stand-in for the B4A runtime: a module's event dispatcher. Events call the module's static sub
// "_" + lowercased event name; CallSubDelayed calls wait here for their activity to resume.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public static Context applicationContext;
	/** Calls made with CallSubDelayed to an activity that is not in front, by class name. */
	static final HashMap<String, ArrayList<Object[]>> delayedCalls = new HashMap<>();

	public final Context context;
	public final BALayout vg;
	public final BA processBA;
	public final Activity activity;
	public final SharedProcessBA sharedProcessBA;
	public final String className;
	private final HashMap<String, Method> subs = new HashMap<>();

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		boolean paused = true;
		Object sender;
		final HashMap<String, ResumableSub> waiting = new HashMap<>();
		final HashMap<Integer, IOnActivityResult> results = new HashMap<>();
	}

	public abstract static class ResumableSub {
		public int state;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public interface IterableList {
		int getSize();

		Object Get(int index);
	}

	public interface IOnActivityResult {
		void ResultArrived(int resultCode, Intent data);
	}

	public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
		this.context = context;
		this.vg = vg;
		this.processBA = processBA;
		this.className = className;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		applicationContext = context.getApplicationContext();
	}

	private BA process() { return processBA == null ? this : processBA; }

	public void loadHtSubs(Class<?> module) {
		for (Method m : module.getDeclaredMethods())
			if (m.getName().startsWith("_") && java.lang.reflect.Modifier.isStatic(m.getModifiers()))
				subs.put(m.getName().toLowerCase(cul), m);
	}

	public boolean subExists(String sub) {
		return process().subs.containsKey("_" + sub.toLowerCase(cul));
	}

	public Object getSender() { return sharedProcessBA.sender; }

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEventFromUI(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
			final boolean throwErrorIfMissing, final Object[] params) {
		handler.post(() -> raiseEvent2(sender, true, event, throwErrorIfMissing, params));
	}

	/**
	 * allowDuringPause is ignored here, so an event runs even while the activity is paused, unlike
	 * B4A, which drops such events unless allowDuringPause is true.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
		String ev = event.toLowerCase(cul);
		Object old = sharedProcessBA.sender;
		sharedProcessBA.sender = sender;
		try {
			ResumableSub rs = sharedProcessBA.waiting.remove(ev);
			if (rs != null) {
				rs.resume(this, params);
				return null;
			}
			Method m = process().subs.get("_" + ev);
			if (m == null) {
				if (throwErrorIfMissing) throw new RuntimeException("Sub " + ev + " was not found.");
				return null;
			}
			return m.invoke(null, params);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			sharedProcessBA.sender = old;
		}
	}

	public void waitFor(String event, ResumableSub rs) {
		sharedProcessBA.waiting.put(event.toLowerCase(cul), rs);
	}

	/**
	 * Always false in this stub, so no hook sub ever runs, unlike B4A, which calls a module's hook
	 * sub when one exists.
	 */
	public boolean runHook(String hook, Object target, Object[] args) { return false; }

	public static boolean isShellModeRuntimeCheck(BA ba) { return false; }

	public boolean isActivityPaused() { return sharedProcessBA.paused; }

	/** Resuming runs, after the current event, the calls that waited for this activity. */
	public void setActivityPaused(boolean paused) {
		sharedProcessBA.paused = paused;
		ArrayList<Object[]> calls = paused ? null : delayedCalls.remove(className);
		if (calls != null)
			for (Object[] c : calls)
				handler.post(() -> raiseEvent2(null, true, (String) c[0], false, (Object[]) c[1]));
	}

	/** Runs sub of the component after the current event; an activity not in front is started first. */
	public static void callSubDelayed(Object component, String sub, Object[] args) {
		handler.post(() -> {
			Class<?> c = component instanceof Class ? (Class<?>) component : component.getClass();
			BA target = null;
			try {
				target = (BA) c.getField("processBA").get(null);
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
			if (Activity.class.isAssignableFrom(c) && (target == null || target.isActivityPaused())) {
				delayedCalls.computeIfAbsent(c.getName(), k -> new ArrayList<>()).add(new Object[] {sub, args});
				applicationContext.startActivity(new Intent(applicationContext, c).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			} else if (target != null)
				target.raiseEvent2(null, true, sub, false, args);
		});
	}

	public void startActivityForResult(IOnActivityResult callback, Intent intent) {
		int code = sharedProcessBA.results.size() + 1;
		sharedProcessBA.results.put(code, callback);
		Activity a = activity != null ? activity : sharedProcessBA.activityBA.get().activity;
		a.startActivityForResult(intent, code);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		IOnActivityResult callback = sharedProcessBA.results.remove(requestCode);
		if (callback != null) callback.ResultArrived(resultCode, data);
	}

	/** The activity in front of this process, for dialogs and started activities. */
	public Activity currentActivity() {
		if (activity != null) return activity;
		BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
		return a == null ? null : a.activity;
	}

	public static void LogInfo(String text) { Log.i("B4A", text); }

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
	}

	public static String ObjectToString(Object o) {
		if (o instanceof Double || o instanceof Float) return NumberToString(((Number) o).doubleValue());
		return String.valueOf(o);
	}

	public static long ObjectToLongNumber(Object o) {
		return o instanceof Number ? ((Number) o).longValue() : (long) Double.parseDouble(String.valueOf(o));
	}

	public static String NumberToString(double d) {
		return d == Math.rint(d) && Math.abs(d) < 1e15 ? Long.toString((long) d) : Double.toString(d);
	}

	public static String NumberToString(long l) { return Long.toString(l); }

	public static String NumberToString(int i) { return Integer.toString(i); }

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++)
			if (values[i].equals(test)) return i;
		return -1;
	}
}
