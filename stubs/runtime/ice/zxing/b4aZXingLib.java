// Stand-in for the ZXing scanner library (a device: the camera). BeginScan starts the scan intent
// for a result with the settings as extras; RESULT_OK raises <event>_result(format, text, null),
// anything else <event>_usercancelled(true).
package ice.zxing;

import android.app.Activity;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class b4aZXingLib {
	public static final String SCAN = "com.google.zxing.client.android.SCAN";
	public boolean isportrait, useFrontCam;
	public double theViewFinderXfactor, theViewFinderYfactor;
	public int timeoutDuration, theFrameColor, theLaserColor, theMaskColor, theResultColor, theResultPointColor;
	public String theTopPromptMessage = "", theBottomPromptMessage = "";
	public int theTopPromptTextSize, topPromptColor, topPromptDistanceFromTop;
	public int theBottomPromptTextSize, bottomPromptColor, bottomPromptDistanceFromBottom;

	public void BeginScan(final BA ba, String eventName) throws IllegalAccessException {
		Intent scan = new Intent(SCAN);
		for (java.lang.reflect.Field f : getClass().getFields())
			if (!java.lang.reflect.Modifier.isStatic(f.getModifiers())) scan.putExtra(f.getName(), String.valueOf(f.get(this)));
		final String e = eventName.toLowerCase(BA.cul);
		ba.startActivityForResult((resultCode, data) -> {
			if (resultCode == Activity.RESULT_OK)
				ba.raiseEvent(null, e + "_result", data.getStringExtra("SCAN_RESULT_FORMAT"), data.getStringExtra("SCAN_RESULT"), null);
			else
				ba.raiseEvent(null, e + "_usercancelled", true);
		}, scan);
	}
}
