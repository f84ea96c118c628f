// Stand-in for the B4A runtime: the life cycle that the activity modules share. The module keeps its
// static mostCurrent, processBA and isFirst; its process BA is made once, then after the first layout
// its globals and activity_create run, and resuming runs the subs that CallSubDelayed queued for it.
package anywheresoftware.b4a;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class BAActivity extends Activity {
	public BALayout layout;
	public BA activityBA;
	public ActivityWrapper _activity;

	private Object module(String field) {
		try {
			Field f = getClass().getDeclaredField(field);
			f.setAccessible(true);
			return f.get(null);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	private void module(String field, Object value) {
		try {
			Field f = getClass().getDeclaredField(field);
			f.setAccessible(true);
			f.set(null, value);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	private BA processBA() { return (BA) module("processBA"); }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		module("mostCurrent", this);
		if (processBA() == null) {
			BA ba = new BA(getApplicationContext(), null, null, getPackageName(), getClass().getName());
			ba.loadHtSubs(getClass());
			module("processBA", ba);
		}
		processBA().setActivityPaused(true);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		layout = new BALayout(this);
		setContentView(layout);
		BA.handler.postDelayed(this::waitForLayout, 5);
	}

	/** Polls every 5 ms until the layout has a width, then runs the create events. */
	private void waitForLayout() {
		if (module("mostCurrent") != this)
			return;
		if (layout.getWidth() == 0) {
			BA.handler.postDelayed(this::waitForLayout, 5);
			return;
		}
		BA p = processBA();
		activityBA = new BA(this, layout, p, getPackageName(), getClass().getName());
		p.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
		_activity = new ActivityWrapper(activityBA, "activity");
		try {
			Class.forName(getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		p.raiseEvent2(null, true, "globals", false, (Object[]) null);
		p.raiseEvent2(null, true, "activity_create", false, module("isFirst"));
		module("isFirst", false);
		if (module("mostCurrent") == this)
			p.setActivityPaused(false);
	}

	/**
	 * No activity_pause event is raised here, unlike B4A, which calls the module's Activity_Pause
	 * with UserClosed.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (module("mostCurrent") != this)
			return;
		processBA().setActivityPaused(true);
		module("mostCurrent", null);
	}

	/**
	 * No activity_resume event is raised here, unlike B4A, which calls the module's
	 * Activity_Resume on every resume.
	 */
	@Override
	public void onResume() {
		super.onResume();
		module("mostCurrent", this);
		if (activityBA != null)
			BA.handler.post(() -> {
				if (module("mostCurrent") == this) processBA().setActivityPaused(false);
			});
	}
}
