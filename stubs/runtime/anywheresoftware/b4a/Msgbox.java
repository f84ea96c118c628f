// Stand-in for the B4A runtime: modal dialogs. The dialog is shown and the main thread's messages
// are dispatched until a button is pressed; the pressed button (DialogResponse) is returned.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

public class Msgbox {
	public static boolean isDismissing;
	private static AlertDialog current;
	private static final int WAITING = 1;

	public static int show(BA ba, CharSequence message, CharSequence title, String positive, String cancel, String negative) {
		final int[] result = {WAITING};
		DialogInterface.OnClickListener l = (d, which) -> result[0] = which;
		AlertDialog.Builder b = new AlertDialog.Builder(ba.currentActivity()).setMessage(message).setTitle(title)
				.setOnCancelListener(d -> result[0] = DialogInterface.BUTTON_NEUTRAL);
		if (positive.length() > 0) b.setPositiveButton(positive, l);
		if (cancel.length() > 0) b.setNeutralButton(cancel, l);
		if (negative.length() > 0) b.setNegativeButton(negative, l);
		AlertDialog dialog = b.show();
		current = dialog;
		waitUntil(result, WAITING);
		current = null;
		return result[0];
	}

	/** Dispatches the main thread's messages while result[0] holds the waiting value. */
	static void waitUntil(int[] result, int waiting) {
		try {
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			MessageQueue queue = Looper.myQueue();
			while (result[0] == waiting) {
				Message m = (Message) next.invoke(queue);
				if (m == null) return;
				if (m.getTarget() != null) m.getTarget().dispatchMessage(m);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public static void dismiss(boolean force) {
		if (current != null && current.isShowing()) {
			isDismissing = true;
			current.cancel();
		}
	}
}
