package br.com.welvinia.radios.arinos.cv;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Application do app (declarada no manifest) que guarda a única RequestQueue do Volley.
 */
public class CustomVolleySingleton extends Application {

	private static CustomVolleySingleton mInstance;
	private RequestQueue mRequestQueue;

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
	}

	public static synchronized CustomVolleySingleton getInstance() {
		return mInstance;
	}

	public <T> void addToRequestQueue(Request<T> req) {

		// A fila é criada no primeiro uso
		if (mRequestQueue == null)
			mRequestQueue = Volley.newRequestQueue(getApplicationContext());

		mRequestQueue.add(req);
	}

}
