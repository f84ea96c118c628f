// Stand-in for the B4A runtime: starts the starter service module once, before the first layout.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		static boolean started;

		/** Runs the process globals and the starter's service_create once; the caller then waits for its layout. */
		public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean b) {
			if (!started) try {
				started = true;
				String pkg = activity.getPackageName();
				Class.forName(pkg + ".main").getMethod("initializeProcessGlobals").invoke(null);
				Class<?> starter = Class.forName(pkg + ".starter");
				BA ba = new BA(activity.getApplicationContext(), null, null, pkg, starter.getName());
				ba.loadHtSubs(starter);
				starter.getField("processBA").set(null, ba);
				// Only service_create runs, inline; B4A starts the starter as a service, raising
				// Service_Create then Service_Start.
				ba.raiseEvent2(null, true, "service_create", false);
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
			return true;
		}
	}
}
