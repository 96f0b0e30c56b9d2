/*
 * Defines a Volley request that sends HTTP Basic credentials and turns the response body into a
 * JSONObject. Volley calls getHeaders when sending, then parseNetworkResponse to decode the bytes
 * with the charset named in the response headers. A success goes to deliverResponse, which hands
 * the object to the listener given at construction. Decoding or JSON failures become ParseError
 * results, which Volley routes to the error listener instead.
 */
package br.com.welvinia.radios.arinos.cv;

import android.util.Base64;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationController extends Request<JSONObject> {

	/** Callback listener for the parsed JSON response */
	private Response.Listener<JSONObject> mListener;

	/** Headers sent with the request */
	private Map<String, String> headers;

	private Map<String, String> params;

	/**
	 * Constructor for a GET request.
	 * 
	 * @param _url
	 * @param _params
	 * @param listener
	 * @param errorListener
	 */
	public ApplicationController(String _url, Map<String, String> _params, Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		// Fixes the method to GET; the params map is kept, but since a GET carries no body, Volley
		// does not send it.
		super(Method.GET, _url, errorListener);

		this.mListener = listener;
		this.params = _params;
	}

	/**
	 * Constructor with an explicit request method
	 * 
	 * @param method
	 * @param _url
	 * @param _params
	 * @param listener
	 * @param errorListener
	 */
	public ApplicationController(int method, String _url, Map<String, String> _params,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(method, _url, errorListener);

		this.mListener = listener;
		this.params = _params;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return params;
	};

	public Map<String, String> getHeaders() throws AuthFailureError {

		// A new map is built on every call, so the field only holds the most recent headers.
		headers = new HashMap<String, String>();

		String credentials = String.format("%s:%s", "YOUR_USERNAME", "YOUR_PASSWORD");
		// Credentials are joined as user:password and Base64-encoded with NO_WRAP so no line break
		// ends up inside the header value.
		String auth = "Basic "
				+ Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);

		headers.put("Authorization", auth);

		return headers;
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {

		Response<JSONObject> result;
		try {
			// HttpHeaderParser takes the charset from Content-Type and falls back to ISO-8859-1
			// when none is named.
			String jsonString = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
			result = Response.success(new JSONObject(jsonString),
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			// Failures are returned as error responses rather than thrown, so they reach the error
			// listener.
			result = Response.error(new ParseError(e));
		} catch (JSONException je) {
			result = Response.error(new ParseError(je));
		}

		return result;
	}

	@Override
	protected void deliverResponse(JSONObject response) {
		// mListener must be non-null; Volley calls this on its delivery thread, the main thread by
		// default.
		mListener.onResponse(response);
	}

}
