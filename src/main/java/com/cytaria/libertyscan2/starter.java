/*
 * Creates the process-wide file provider with the process globals, then initializes it with the
 * process BA when the service is created.
 */
package com.cytaria.libertyscan2;

import anywheresoftware.b4a.BA;

public class starter {
	public static BA processBA;
	public static com.cytaria.libertyscan2.fileprovider _provider = null;

	public static String  _process_globals() throws Exception{
		_provider = new com.cytaria.libertyscan2.fileprovider();
		return "";
	}
	public static String  _service_create() throws Exception{
		_provider._initialize(processBA);
		return "";
	}
}
