/*
 * Stores the Application object in a static field when it is created, and hands out one lazily
 * built Volley RequestQueue for every request.
 */
package br.com.welvinia.radios.cultura.cv;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Application do app, declarada no manifest, que mantém a única RequestQueue do Volley.
 */
public class CustomVolleySingleton extends Application
	{
		private static CustomVolleySingleton instance;
		private RequestQueue requestQueue;

		@Override
		public void onCreate()
			{
				super.onCreate();
				instance = this;
			}

		public static synchronized CustomVolleySingleton getInstance()
			{
				return instance;
			}

		public <T> void addToRequestQueue(Request<T> request)
			{
				// Built from the application context on the first add, so the queue is not tied to
				// any activity.
				if (requestQueue == null)
					{
						requestQueue = Volley.newRequestQueue(getApplicationContext());
					}
				requestQueue.add(request);
			}

	}
