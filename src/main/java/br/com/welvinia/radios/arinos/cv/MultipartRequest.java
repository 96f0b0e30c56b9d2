/*
 * Defines a Volley POST request that uploads one file as a multipart form part alongside text
 * fields and parses a JSON reply. The constructor fills a MultipartEntityBuilder once.
 * getBodyContentType and getBody each call build() on that same builder, so both see the same
 * parts and boundary. Response handling matches ApplicationController: the body is decoded with
 * the header charset into a JSONObject, failures become ParseError, and successes reach the
 * listener.
 */
package br.com.welvinia.radios.arinos.cv;

import android.util.Base64;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.json.JSONException;
import org.json.JSONObject;

public class MultipartRequest extends Request<JSONObject> {

	/**
	 * Initialized before the constructor body runs, so it is ready when buildMultipartEntity is
	 * called from the constructor.
	 */
	private MultipartEntityBuilder mBuilder = MultipartEntityBuilder.create();
	/**
	 * Raw Listener type, so deliverResponse passes the JSONObject on without a generic check.
	 */
	private final Response.Listener mListener;
	private final File mImageFile;
	private Map<String, String> headers;
	private String mFieldUpload;
	private Map<String, String> params;

	public MultipartRequest(String url, Map<String, String> _params,
			Response.Listener listener, Response.ErrorListener errorListener,
			File file, String fieldUpload) {
		super(Method.POST, url, errorListener);
		this.mListener = listener;
		this.mImageFile = file;
		this.mFieldUpload = fieldUpload;
		this.params = _params;

		// Must run after the fields above are assigned, since it reads the file, the field name
		// and the params.
		buildMultipartEntity();
	}

	public Map<String, String> getHeaders() throws AuthFailureError {

		headers = new HashMap<String, String>();

		String credentials = String.format("%s:%s", "YOUR_USERNAME", "YOUR_PASSWORD");
		String auth = "Basic "
				+ Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);

		headers.put("Authorization", auth);

		return headers;
	}

	private void buildMultipartEntity() {
		
		// The file must be non-null because getName is called outside the try, so a null file
		// throws from the constructor; every upload is labelled image/jpg whatever the file
		// contains.
		mBuilder.addBinaryBody(this.mFieldUpload, this.mImageFile, ContentType.create("image/jpg"),
				this.mImageFile.getName());
		mBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
		// A fixed boundary keeps the Content-Type header and the body written by separate build()
		// calls in agreement; text parts use UTF-8.
		mBuilder.setLaxMode().setBoundary("xx").setCharset(Charset.forName("UTF-8"));

		try {

			// A null params map throws here and lands in the catch, leaving a body with only the
			// file part; an empty map adds nothing.
			if (!params.isEmpty()) {
				for (String key : params.keySet()) {
					mBuilder.addTextBody(key, params.get(key));
					Log.i("PARAMS->", key + " - " + params.get(key));
				}

			}

		} catch (Exception e) {
			VolleyLog.e("UnsupportedEncodingException");
		}
	}

	@Override
	public String getBodyContentType() {
		// The returned value includes the boundary, so it matches the body produced by getBody
		// from the same builder.
		return mBuilder.build().getContentType().getValue();
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		
		try {
			// On IOException only the log entry is written, and whatever bytes were already
			// buffered are sent.
			mBuilder.build().writeTo(bos);
		} catch (IOException e) {
			VolleyLog.e("IOException writing to ByteArrayOutputStream bos, building the multipart request.");
		}
		return bos.toByteArray();
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {

		Response<JSONObject> result;
		try {
			String jsonString = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
			result = Response.success(new JSONObject(jsonString),
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			result = Response.error(new ParseError(e));
		} catch (JSONException je) {
			result = Response.error(new ParseError(je));
		}

		return result;
	}

	@Override
	protected void deliverResponse(JSONObject response) {
		mListener.onResponse(response);
	}

}
