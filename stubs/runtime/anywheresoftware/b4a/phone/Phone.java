// Stand-in for the B4A runtime: the phone's mail intent and vibrator.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.util.ArrayList;

public class Phone {
	/**
	 * Unlike B4A's Email, there is no Subject, Body, CC or BCC, so the intent carries only
	 * recipients and attachments.
	 */
	public static class Email {
		public List To = new List(), Attachments = new List();
		private Intent intent;

		public Email() {
			To.Initialize();
			Attachments.Initialize();
		}

		/** The same intent on each call: attachments are a Uri or a file path. */
		public Intent GetIntent() {
			if (intent == null) {
				intent = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("message/rfc822");
				intent.putExtra(Intent.EXTRA_EMAIL, To.getObject().toArray(new String[0]));
				ArrayList<Uri> uris = new ArrayList<>();
				for (Object a : Attachments.getObject())
					uris.add(a instanceof Uri ? (Uri) a : Uri.fromFile(new java.io.File(String.valueOf(a))));
				intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
			}
			return intent;
		}
	}

	public static class PhoneVibrate {
		@SuppressWarnings("deprecation")
		public void Vibrate(BA ba, long milliseconds) {
			((Vibrator) ba.context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
		}
	}
}
