// Stand-in for the B4A HTTP library: the request that an HttpJob holds until the service sends it.
package anywheresoftware.b4h.okhttp;

public class OkHttpClientWrapper {
	public static class OkHttpRequest {
		public String url, contentType = "application/octet-stream";
		public byte[] body;
		public int timeout = 30000;

		public void InitializePost2(String url, byte[] data) {
			this.url = url;
			this.body = data;
		}

		public void setTimeout(int milliseconds) { timeout = milliseconds; }
	}
}
