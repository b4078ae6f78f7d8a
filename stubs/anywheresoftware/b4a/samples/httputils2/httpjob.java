// Stand-in for the HttpUtils2 library's HttpJob (written for this project): a GET through
// HttpURLConnection (so the JVM's proxy settings apply) on a background thread; the request goes
// out after the calling sub returns, and the target module's _jobdone(job) runs on the main thread.
package anywheresoftware.b4a.samples.httputils2;

import android.graphics.BitmapFactory;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;

public class httpjob {
	public String _jobname = "";
	public boolean _success;
	public String _errormessage = "";
	public BA ba;
	public Object _target;
	private Request request;
	private byte[] body;

	public static class Request {
		final String link;
		final LinkedHashMap<String, String> headers = new LinkedHashMap<String, String>();

		Request(String link) {
			this.link = link;
		}

		public void SetHeader(String name, String value) {
			headers.put(name, value);
		}
	}

	public String _initialize(BA ba, String name, Object target) {
		this.ba = ba;
		_jobname = name;
		_target = target;
		return "";
	}

	public String _download(String link) {
		request = new Request(link);
		httputils2service.submitJob(this);
		return "";
	}

	public Request _getrequest() {
		return request;
	}

	/** Runs on a background thread: fetches the link and keeps the body. */
	void execute() {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(request.link).openConnection();
			for (java.util.Map.Entry<String, String> h : request.headers.entrySet())
				c.setRequestProperty(h.getKey(), h.getValue());
			int code = c.getResponseCode();
			_success = code >= 200 && code < 300;
			InputStream in = _success ? c.getInputStream() : c.getErrorStream();
			body = in == null ? new byte[0] : in.readAllBytes();
			if (!_success)
				_errormessage = new String(body, StandardCharsets.UTF_8);
			c.disconnect();
		} catch (IOException e) {
			_success = false;
			_errormessage = e.toString();
		}
	}

	public String _getstring() {
		return new String(body, StandardCharsets.UTF_8);
	}

	public CanvasWrapper.BitmapWrapper _getbitmap() {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.setObject(BitmapFactory.decodeByteArray(body, 0, body.length));
		return b;
	}

	public File.InputStreamWrapper _getinputstream() {
		File.InputStreamWrapper w = new File.InputStreamWrapper();
		w.setObject(new ByteArrayInputStream(body));
		return w;
	}

	public String _release() {
		body = null;
		return "";
	}
}
