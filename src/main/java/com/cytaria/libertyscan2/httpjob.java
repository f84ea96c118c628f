/*
 * Holds one POST request's state: a name, the module to notify, the request, and the result fields
 * that httputils2service fills in.
 */
package com.cytaria.libertyscan2;

import anywheresoftware.b4a.BA;

/**
 * One HTTP request: _poststring queues it with httputils2service, and JobDone(job) reaches the
 * target module with _success, _getstring() and _errormessage.
 */
public class httpjob {
	public BA ba;
	public String _jobname = "";
	/**
	 * Stays false unless the service saw a 2xx status.
	 */
	public boolean _success = false;
	public String _errormessage = "";
	public Object _target = null;
	public anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest _req = null;
	/**
	 * Filled only on success, so _getstring returns "" for a failed job.
	 */
	public String _response = "";

	public String  _initialize(BA _ba,String _name,Object _targetmodule) throws Exception{
		ba = _ba;
		_jobname = _name;
		_target = _targetmodule;
		return "";
	}
	public String  _poststring(String _link,String _text) throws Exception{
		_req = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest();
		// The text is sent as its UTF-8 bytes.
		_req.InitializePost2(_link,_text.getBytes("UTF8"));
		httputils2service._submitjob(ba,this);
		return "";
	}
	public anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest  _getrequest() throws Exception{
		return _req;
	}
	public String  _getstring() throws Exception{
		return _response;
	}
}
