/*
 * Defines a Volley request that sends a Basic Authorization header, parses the response body as a
 * single JSON object and hands it to the given listener. Failures in charset decoding or JSON
 * parsing become ParseError results, which Volley routes to the error listener instead of
 * deliverResponse.
 */
package br.com.welvinia.radios.cultura.cv;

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
	private Map<String, String> params;
	private Map<String, String> headers;
	private Response.Listener<JSONObject> listener;

	/**
	 * Defaults the method to GET; params are kept, but Volley only turns them into a body for
	 * methods that send one, such as POST.
	 */
	public ApplicationController(String url, Map<String, String> params, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
		super(Method.GET, url, errorListener);
		this.listener = responseListener;
		this.params = params;
	}

	public ApplicationController(int method, String url, Map<String, String> params, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.listener = responseListener;
		this.params = params;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return params;
	}

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        headers = new HashMap<String, String>();
        String credentials = String.format("%s:%s", "user@radio.example", "REST_PASSWORD");
        // NO_WRAP keeps the Base64 text on one line, since a line break inside a header value
        // would corrupt the request.
        String auth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        headers.put("Authorization", auth);
        
        return headers;
    }

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		Response<JSONObject> result = null;

		try {
			// The charset comes from the response's Content-Type header, so a server naming an
			// unknown charset lands in the UnsupportedEncodingException branch.
			String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
			// Cache headers are parsed alongside so Volley can store the entry; a body that is a
			// JSON array or plain text throws JSONException here.
			result = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			result = Response.error(new ParseError(e));
		} catch (JSONException je) {
            result = Response.error(new ParseError(je));
        }

		return result;
	}

	@Override
	protected void deliverResponse(JSONObject response) {
		listener.onResponse(response);
	}
}
