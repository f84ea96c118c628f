/*
 * Makes a "shared" folder under the internal directory and turns file names in it into content
 * URIs through AndroidX FileProvider. _initialize must run before _getfileuri, because it sets ba
 * and _sharedfolder.
 */
package com.cytaria.libertyscan2;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Shares files with other apps: a file copied into _sharedfolder is read through the manifest's
 * provider, authority <package>.provider.
 */
public class fileprovider {
	private BA ba;
	public String _sharedfolder = "";

	public String  _initialize(BA _ba) throws Exception{
		ba = _ba;
		// MakeDir comes before Combine, so the folder exists before files are copied into it.
		Common.File.MakeDir(Common.File.getDirInternal(),"shared");
		_sharedfolder = Common.File.Combine(Common.File.getDirInternal(),"shared");
		return "";
	}
	public Object  _getfileuri(String _filename) throws Exception{
		anywheresoftware.b4j.object.JavaObject _fp = new anywheresoftware.b4j.object.JavaObject();
		_fp.InitializeStatic("androidx.core.content.FileProvider");
		return _fp.RunMethod("getUriForFile",new Object[]{ba.context,ba.context.getPackageName()+".provider",new java.io.File(_sharedfolder,_filename)});
	}
}
