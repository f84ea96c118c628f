/*
 * Sends a job's POST with HttpURLConnection and reports the outcome by writing _success, _response
 * or _errormessage on the job before JobDone is raised.
 */
package com.cytaria.libertyscan2;

import anywheresoftware.b4a.BA;

/**
 * Sends the queued jobs: after the current event, on a background thread, so that settings made on
 * the request after _poststring apply; JobDone is raised on the job's target on the main thread.
 */
public class httputils2service {
	public static String  _process_globals() throws Exception{
		return "";
	}
	public static String  _submitjob(BA _ba,final httpjob _job) throws Exception{
		// The outer post delays the thread until the current message ends; the blocking I/O then
		// runs off the main thread, and the inner post brings the JobDone call back to it.
		BA.handler.post(() -> new Thread(() -> {
			_send(_job);
			// Queued only after _send has set every result field, so the target sees a finished
			// job.
			BA.handler.post(() -> anywheresoftware.b4a.keywords.Common.CallSubDelayed2(_ba,_job._target,"JobDone",_job));
		}).start());
		return "";
	}
	private static void _send(httpjob _job) {
		anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest _req = _job._req;
		try {
			java.net.HttpURLConnection _c = (java.net.HttpURLConnection) new java.net.URL(_req.url).openConnection();
			// The same timeout bounds both connecting and each read.
			_c.setConnectTimeout(_req.timeout);
			_c.setReadTimeout(_req.timeout);
			_c.setRequestMethod("POST");
			_c.setRequestProperty("Content-Type",_req.contentType);
			_c.setDoOutput(true);
			try (java.io.OutputStream _out = _c.getOutputStream()) {
				_out.write(_req.body);
			}
			int _code = _c.getResponseCode();
			// Integer division keeps only the hundreds digit, so 200, 201 and 204 all count as
			// success, while 302 or 404 do not.
			if (_code / 100 == 2) {
				try (java.io.InputStream _in = _c.getInputStream()) {
					_job._response = new String(_in.readAllBytes(),"UTF8");
				}
				_job._success = true;
			} else {
				// Joins the status and its reason phrase, for example "404 Not Found"; _success
				// stays false.
				_job._errormessage = _code + " " + _c.getResponseMessage();
			}
			_c.disconnect();
		} catch (java.io.IOException e) {
			// A refused connection, a timeout or a bad URL ends here with the exception text, and
			// _success stays false.
			_job._errormessage = e.toString();
		}
	}
}
