/*
 * An activity holding only a static current-instance slot and a process-globals hook that returns
 * an empty string.
 */
package com.cytaria.libertyscan2;

/** The scanner screen: nothing starts it; main references only these members. */
public class codicebarre extends android.app.Activity {
	public static codicebarre mostCurrent;

	public static String  _process_globals() throws Exception{
		return "";
	}
}
