// Stand-in for the B4A runtime: the keywords (Colors, File, Regex, Msgbox2, CallSubDelayed, ...).
package anywheresoftware.b4a.keywords;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Log;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class Common {
	public static final boolean True = true, False = false;
	public static final Object Null = null;
	public static float Density = 1f;
	private static ProgressDialog progress;

	public static boolean Not(boolean b) { return !b; }

	public static int DipToCurrent(int dip) { return (int) (dip * Density); }

	public static void LogImpl(String line, String text, int color) { Log.i("B4A", text); }

	public static Object Sender(BA ba) { return ba.getSender(); }

	public static List ArrayToList(Object[] items) {
		List l = new List();
		l.Initialize();
		for (Object o : items) l.Add(o);
		return l;
	}

	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		Msgbox2(message, title, "OK", "", "", null, ba);
	}

	/**
	 * The icon is ignored in this stub, unlike B4A, which shows it in the dialog.
	 */
	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative,
			android.graphics.Bitmap icon, BA ba) {
		return anywheresoftware.b4a.Msgbox.show(ba, message, title, positive, cancel, negative);
	}

	public static void ProgressDialogShow(BA ba, CharSequence text) {
		ProgressDialogHide();
		progress = ProgressDialog.show(ba.currentActivity(), "", text);
	}

	public static void ProgressDialogHide() {
		if (progress != null && progress.isShowing()) progress.dismiss();
		progress = null;
	}

	public static void CallSubDelayed(BA ba, Object component, String sub) {
		BA.callSubDelayed(component, sub, new Object[0]);
	}

	public static void CallSubDelayed2(BA ba, Object component, String sub, Object argument) {
		BA.callSubDelayed(component, sub, new Object[] {argument});
	}

	/**
	 * The sender filter is ignored here, so that event from any sender resumes the sub, unlike
	 * B4A, which resumes it only for the given sender.
	 */
	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
		ba.waitFor(event, rs);
	}

	/** An Intent, an activity class or a class name. */
	public static void StartActivity(BA ba, Object target) throws ClassNotFoundException {
		Intent i = target instanceof Intent ? (Intent) target
				: new Intent(BA.applicationContext, target instanceof Class ? (Class<?>) target : Class.forName(String.valueOf(target)));
		Context from = ba.currentActivity();
		if (from == null) {
			from = BA.applicationContext;
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		from.startActivity(i);
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		try (InputStream in = File.OpenInput(dir, fileName)) {
			b.setObject(BitmapFactory.decodeStream(in));
		}
		return b;
	}

	/**
	 * Only Width and Height are kept in this stub, while B4A's LayoutValues also carries Scale.
	 */
	public static class LayoutValues {
		public int Width, Height;
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
		LayoutValues lv = new LayoutValues();
		lv.Width = dm.widthPixels;
		lv.Height = dm.heightPixels;
		return lv;
	}

	/** Only miscfunction._wait calls it, and nothing calls _wait. */
	public static void DoEvents() {
	}

	public static class Colors {
		public static final int White = 0xFFFFFFFF, Gray = 0xFF888888, LightGray = 0xFFCCCCCC, Red = 0xFFFF0000, Blue = 0xFF0000FF;

		public static int ARGB(int a, int r, int g, int b) { return (a << 24) | (r << 16) | (g << 8) | b; }

		public static int RGB(int r, int g, int b) { return ARGB(255, r, g, b); }
	}

	public static class Gravity {
		public static final int LEFT = android.view.Gravity.LEFT, RIGHT = android.view.Gravity.RIGHT, FILL = android.view.Gravity.FILL;
	}

	public static class DialogResponse {
		public static final int POSITIVE = -1, NEGATIVE = -2, CANCEL = -3;
	}

	public static class DateTime {
		public static long getNow() { return System.currentTimeMillis(); }
	}

	public static class Application {
		public static String getVersionName() throws Exception {
			Context c = BA.applicationContext;
			return c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
		}
	}

	public static class Regex {
		/** Trailing empty strings are dropped. */
		public static String[] Split(String pattern, String text) { return text.split(pattern); }
	}

	public static class File {
		private static final String ASSETS = "AssetsDir";

		public static String getDirAssets() { return ASSETS; }

		public static String getDirInternal() { return BA.applicationContext.getFilesDir().toString(); }

		public static String getDirDefaultExternal() {
			java.io.File f = BA.applicationContext.getExternalFilesDir(null);
			f.mkdirs();
			return f.toString();
		}

		public static String Combine(String dir, String fileName) { return new java.io.File(dir, fileName).toString(); }

		public static InputStream OpenInput(String dir, String fileName) throws IOException {
			if (ASSETS.equals(dir)) return BA.applicationContext.getAssets().open(fileName);
			return new java.io.FileInputStream(new java.io.File(dir, fileName));
		}

		public static boolean Exists(String dir, String fileName) {
			try (InputStream in = OpenInput(dir, fileName)) {
				return true;
			} catch (IOException e) {
				return false;
			}
		}

		public static void MakeDir(String parent, String dir) { new java.io.File(parent, dir).mkdirs(); }

		public static boolean Delete(String dir, String fileName) { return new java.io.File(dir, fileName).delete(); }

		public static void Copy(String dir1, String file1, String dir2, String file2) throws IOException {
			try (InputStream in = OpenInput(dir1, file1); OutputStream out = new FileOutputStream(new java.io.File(dir2, file2))) {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0;) out.write(buf, 0, n);
			}
		}

		public static String ReadString(String dir, String fileName) throws IOException {
			try (InputStream in = OpenInput(dir, fileName)) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		}

		public static void WriteList(String dir, String fileName, List list) throws IOException {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < list.getSize(); i++) sb.append(BA.ObjectToString(list.Get(i))).append('\n');
			try (OutputStream out = new FileOutputStream(new java.io.File(dir, fileName))) {
				out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
			}
		}
	}
}
