/*
 * Builds a Volley POST whose body is a multipart form holding one image file part plus a text part
 * per parameter, sent with a Basic Authorization header. The constructor fills one
 * MultipartEntityBuilder once, and getBodyContentType and getBody each build a separate entity
 * from it. The fixed boundary keeps the Content-Type they report and the body they write in
 * agreement. The JSON object response is parsed and delivered the same way as in
 * ApplicationController.
 */
package br.com.welvinia.radios.cultura.cv;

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
	 * Created at field initialization, before the constructor body runs, so buildMultipartEntity
	 * always finds it ready.
	 */
	private MultipartEntityBuilder mBuilder = MultipartEntityBuilder.create();
	private final Response.Listener mListener;
	private final File mImageFile;
	private String mFieldUpload;
	private Map<String, String> params;
	private Map<String, String> headers;

	public MultipartRequest(String url, Map<String, String> params, Response.Listener listener, Response.ErrorListener errorListener, File imageFile, String fieldUpload) {
		super(Method.POST, url, errorListener);
		mListener = listener;
		mImageFile = imageFile;
		mFieldUpload = fieldUpload;
		this.params = params;

		// Parts are added once here, so later changes to the params map do not reach the body.
		buildMultipartEntity();
	}

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        headers = new HashMap<String, String>();
        String credentials = String.format("%s:%s", "user@radio.example", "REST_PASSWORD");
        String auth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        headers.put("Authorization", auth);
        
        return headers;
    }
	
	/**
	 * Builds multi part Entity
	 */
	private void buildMultipartEntity() {
		// The file part takes the file's own name as its filename and is declared with the
		// image/jpg content type.
		mBuilder.addBinaryBody(mFieldUpload, mImageFile, ContentType.create("image/jpg"), mImageFile.getName());
		mBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);  
		// The fixed boundary makes every build() produce the same Content-Type header, which
		// matters because getBodyContentType and getBody build separately.
		mBuilder.setLaxMode().setBoundary("xx").setCharset(Charset.forName("UTF-8"));

		try {
			// A null params map throws inside this try and is caught, leaving only the file part
			// in the body.
			if (!params.isEmpty()){
				for (String key : params.keySet()) {
					mBuilder.addTextBody(key, params.get(key));
					Log.i("PARAMS->", key+" - "+params.get(key));
				}
			}
		} catch (Exception e) {
			VolleyLog.e("UnsupportedEncodingException");
		}

    }

    @Override
    public String getBodyContentType() {
        // Builds a fresh entity only to read its Content-Type, which carries the multipart
        // boundary.
        return mBuilder.build().getContentType().getValue();
    }

	@Override
	public byte[] getBody() throws AuthFailureError {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			// If writing fails, the error is only logged and whatever bytes already reached the
			// stream are sent.
			mBuilder.build().writeTo(bos); 
		} catch (IOException e) {
			VolleyLog.e("IOException writing to ByteArrayOutputStream bos, building the multipart request.");
		}
        return bos.toByteArray();
	}
	
    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        Response<JSONObject> result = null;

        try {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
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
    	mListener.onResponse(response);
    }
}
