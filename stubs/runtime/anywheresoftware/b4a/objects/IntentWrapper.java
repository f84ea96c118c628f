// Stand-in for the B4A runtime: an intent.
package anywheresoftware.b4a.objects;

import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
	public void setFlags(int flags) { getObject().setFlags(flags); }
}
