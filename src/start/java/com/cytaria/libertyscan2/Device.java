// Drives the app under Robolectric as its user would: starts main, taps views, answers dialogs,
// the camera permission and the scanner, and starts or closes the app's activities as Android would.
package com.cytaria.libertyscan2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the open app activities as a stack of Robolectric controllers, with the top as the front
 * screen.
 */
public class Device {
	/**
	 * Pushed when an intent for the app's own package is started and popped when the front
	 * activity finishes; empty once the app has closed.
	 */
	public final ArrayDeque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
	/** Intents started for other apps (mail, scanner), oldest first. */
	public final List<Intent> external = new ArrayList<>();
	/**
	 * Volatile because answer sets it on the test thread, while the polling thread reads it.
	 */
	private volatile String answer;
	/**
	 * The dialog already pressed, so a dialog that stays shown after its click is not pressed
	 * again.
	 */
	private Dialog answered;

	/** A new process: the app's and the runtime's static state as Android leaves it after a restart. */
	public static void freshProcess() throws Exception {
		// Clears the statics that each activity keeps across instances, so the next start runs as
		// in a new process; otherwise mostCurrent and processBA would still point at the previous
		// run.
		for (Class<?> c : new Class<?>[] {main.class, configurazione.class, sceglispecifica.class, webview.class}) {
			set(c, "processBA", null);
			set(c, "mostCurrent", null);
			set(c, "isFirst", true);
		}
		set(main.class, "processGlobalsRun", false);
		set(main.class, "previousOne", null);
		set(anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.class, "started", false);
		((java.util.Map<?, ?>) get(anywheresoftware.b4a.BA.class, "delayedCalls")).clear();
		// Every media source reports a duration of 150 ms and no preparation delay, so sounds the
		// app plays end within a settle.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
		// The generated code leaves its result sets open, as B4A programs do: no leak report for each.
		dalvik.system.CloseGuard.setEnabled(false);
	}

	/**
	 * Reaches private static fields by reflection; a wrong name throws NoSuchFieldException.
	 */
	private static void set(Class<?> c, String field, Object value) throws Exception {
		Field f = c.getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, value);
	}

	private static Object get(Class<?> c, String field) throws Exception {
		Field f = c.getDeclaredField(field);
		f.setAccessible(true);
		return f.get(null);
	}

	/** Starts the launcher activity: created, started, resumed, its first layout done. */
	public Device start() throws Exception {
		freshProcess();
		// setup() creates, starts, resumes and makes visible the launcher activity.
		stack.push(Robolectric.buildActivity(main.class).setup());
		// Every 30 ms, while an answer is pending, a press is posted from this thread to the main
		// looper, so a dialog whose wait keeps the test thread from running the next step still
		// gets its click.
		Thread t = new Thread(() -> {
			while (true) {
				try {
					Thread.sleep(30);
				} catch (InterruptedException e) {
					return;
				}
				if (answer != null) new Handler(Looper.getMainLooper()).post(this::pressAnswer);
			}
		});
		// A daemon thread, so it never keeps the JVM alive; each start makes a new one.
		t.setDaemon(true);
		t.start();
		settle(200);
		return this;
	}

	public Activity front() { return stack.peek().get(); }

	/** Runs the main thread, the background replies and the activity changes for about ms milliseconds. */
	public void settle(int ms) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Each round advances the main looper by 10 ms and then sleeps 10 ms of real time for
		// background HTTP threads; settle(300) runs 30 rounds, and a value under 10 runs none.
		for (int i = 0; i < ms / 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next != null) {
				// An implicit intent, such as the mail one, has no component, gets "", and counts
				// as external.
				String name = next.getComponent() == null ? "" : next.getComponent().getClassName();
				if (name.startsWith(app.getPackageName() + ".")) {
					// The covered activity is paused and stopped as Android would do before the
					// new one is pushed.
					stack.peek().pause().stop();
					@SuppressWarnings("unchecked")
					Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(name);
					stack.push(Robolectric.buildActivity(c, next).setup());
				} else
					external.add(next);
			}
			if (front().isFinishing()) {
				stack.pop().pause().stop().destroy();
				// The activity below is restarted and resumed; with nothing left the loop returns,
				// because front() would find an empty stack.
				if (!stack.isEmpty()) stack.peek().restart().resume();
				else return;
			}
			Thread.sleep(10);
		}
	}

	/** The view whose id name or tag is name; name@n is the n-th of them (a row's tag is its id: 1@0 the row,
	 * 1@1 its +, 1@2 its -, 1@3 its pencil). */
	public View view(String name) {
		String[] n = name.split("@");
		List<View> found = new ArrayList<>();
		find(front().getWindow().getDecorView(), n[0], found);
		// Without "@n" the first match is used.
		int i = n.length > 1 ? Integer.parseInt(n[1]) : 0;
		if (found.size() <= i) throw new AssertionError("no view " + name);
		return found.get(i);
	}

	private void find(View v, String name, List<View> found) {
		// A view matches by its id's resource entry name or by its tag as a string; the walk is
		// depth-first and visits a parent before its children, which gives the index order that
		// view relies on.
		if (v.getId() > 0 && v.getResources().getResourceEntryName(v.getId()).equals(name) || name.equals(String.valueOf(v.getTag())))
			found.add(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), name, found);
	}

	/**
	 * Throws ClassCastException for a view that is not a TextView.
	 */
	public String text(String name) { return ((TextView) view(name)).getText().toString(); }

	/** The button of the next dialog with this text is pressed, even while a modal dialog waits. */
	public void answer(String button) { answer = button; }

	private void pressAnswer() {
		Dialog d = ShadowDialog.getLatestDialog();
		// Presses only a showing AlertDialog that has not been pressed yet, so the polling
		// thread's repeated posts cause one click.
		if (answer == null || !(d instanceof AlertDialog) || !d.isShowing() || d == answered) return;
		// Buttons are checked positive, then neutral, then negative; the first one whose text
		// matches is clicked.
		for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE}) {
			Button b = ((AlertDialog) d).getButton(which);
			if (b != null && b.getText().toString().equals(answer)) {
				// Cleared before the click, so later posts do nothing, and the next dialog needs
				// its own answer.
				answer = null;
				answered = d;
				b.performClick();
				return;
			}
		}
	}

	/** One step, then the app runs on for a while: click:id, long:id, type:id=text, enter:id, answer:text,
	 * grant, deny, scan:code, cancel, item:text, back, wait:ms. */
	public void step(String step) throws Exception {
		// The limit 2 keeps later colons inside the argument, as in "type:fld=a:b".
		String[] s = step.split(":", 2);
		String arg = s.length > 1 ? s[1] : "";
		switch (s[0].trim()) {
			case "click": view(arg).performClick(); break;
			case "long": view(arg).performLongClick(); break;
			// The text is everything after the first '=', so it may contain '='.
			case "type": ((TextView) view(arg.split("=", 2)[0])).setText(arg.split("=", 2)[1]); break;
			case "enter": ((TextView) view(arg)).onEditorAction(EditorInfo.IME_ACTION_DONE); break;
			case "answer": answer(arg); break;
			case "grant": permission(true); break;
			case "deny": permission(false); break;
			case "scan": scanResult(Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", arg).putExtra("SCAN_RESULT_FORMAT", "EAN_13")); break;
			case "cancel": scanResult(Activity.RESULT_CANCELED, null); break;
			case "item": item(arg); break;
			case "back": front().onBackPressed(); break;
			// Returns at once, so a wait step skips the extra settle(300) that other steps get.
			case "wait": settle(Integer.parseInt(arg)); return;
			default: throw new IllegalArgumentException(step);
		}
		settle(300);
	}

	private void permission(boolean granted) {
		String p = android.Manifest.permission.CAMERA;
		// The grant comes first, so a later permission check agrees with the result sent; a deny
		// only reports -1.
		if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(p);
		// Answers the last request's code, so the app must have asked for the permission first.
		int code = shadowOf(front()).getLastRequestedPermission().requestCode;
		front().onRequestPermissionsResult(code, new String[] {p}, new int[] {granted ? 0 : -1});
	}

	private void scanResult(int resultCode, Intent data) {
		Intent scan = null;
		// The newest scan intent is answered and removed, so a second scan step needs a new scan
		// request.
		for (Intent i : external) if (ice.zxing.b4aZXingLib.SCAN.equals(i.getAction())) scan = i;
		external.remove(scan);
		shadowOf(front()).receiveResult(scan, resultCode, data);
	}

	private void item(String text) {
		ListView l = (ListView) view("lstlistaspecifica");
		for (int i = 0; i < l.getAdapter().getCount(); i++)
			if (l.getAdapter().getItem(i).equals(text)) l.performItemClick(null, i, i);
	}

	/** The texts the screen shows, one a line, with the open dialog's and the page's. */
	public List<String> texts() {
		List<String> out = new ArrayList<>();
		collect(front().getWindow().getDecorView(), out);
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) collect(d.getWindow().getDecorView(), out);
		return out;
	}

	private void collect(View v, List<String> out) {
		// A hidden view skips its whole subtree as well.
		if (!v.isShown()) return;
		String id = v.getId() > 0 ? "[" + v.getResources().getResourceEntryName(v.getId()) + "] " : "";
		// EditText is tested before TextView because it is a subclass; the line reads [id] "text"
		// (hint).
		if (v instanceof EditText) out.add(id + "\"" + ((EditText) v).getText() + "\" (" + ((EditText) v).getHint() + ")");
		else if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(id + ((TextView) v).getText());
		else if (v instanceof WebView) {
			// Prefers the data last given to loadDataWithBaseURL, then the last URL; tags are
			// stripped and spaces collapsed, so "<h3>Info</h3>\n<p>x</p>" becomes "page: Info x",
			// and with neither set it prints "page: null".
			String html = shadowOf((WebView) v).getLastLoadDataWithBaseURL() != null ? shadowOf((WebView) v).getLastLoadDataWithBaseURL().data : shadowOf((WebView) v).getLastLoadedUrl();
			out.add(id + "page: " + String.valueOf(html).replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim());
		}
		// A WebView's internal children are not walked.
		if (v instanceof ViewGroup && !(v instanceof WebView))
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
	}

	/** Saves a picture of the screen, with the open dialog drawn over it. */
	public void screenshot(String path) throws Exception {
		View root = front().getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		root.draw(c);
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) {
			View dv = d.getWindow().getDecorView();
			// Centres the dialog: a 720 px wide screen and a 600 px wide dialog shift it 60 px
			// right.
			c.translate((root.getWidth() - dv.getWidth()) / 2f, (root.getHeight() - dv.getHeight()) / 2f);
			dv.draw(c);
		}
		try (FileOutputStream out = new FileOutputStream(path)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
