/*
 * Builds the Volley request that fetches this app's radio configuration from the web service and
 * maps it to a ConfiguracaoAppRadios. findInfoRadio appends the query path with
 * RadiosConfig.APP_ID to the base URL. It returns an ApplicationController without queuing it, so
 * the caller must add it to the queue. On success the nested configuracao_app_radios object is
 * mapped by Gson and handed to the adapter. A JSON error or a network error is only logged, and
 * the adapter is not called.
 */
package br.com.welvinia.radios.arinos.dao;

import android.util.Log;

import br.com.welvinia.radios.arinos.adap.RadioAdapter;
import br.com.welvinia.radios.arinos.bean.ConfiguracaoAppRadios;
import br.com.welvinia.radios.arinos.cv.ApplicationController;
import br.com.welvinia.radios.arinos.utils.RadiosConfig;
import br.com.welvinia.radios.arinos.utils.WebServiceURL;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class RadioDAO {
	
	// URL END POINT DO WEB SERVICE	
	private StringBuilder urlGet = new StringBuilder(WebServiceURL.getBaseWebServiceURL());

	/**
	 * Construtor padrão
	 */
	public RadioDAO(){}
	
	/**
	 * Método de consulta Objeto no Banco de dados atraves do Web Service.
	 */
	public ApplicationController findInfoRadio(final RadioAdapter listener) {

		// Monta a url do WEB SERVICE PHP
		this.urlGet.append(String.format("/ServiceEndpointRest/json.php?tabela=configuracao_app_radios&id=%d", RadiosConfig.APP_ID));		
		Log.i("RADIO URL->", this.urlGet.toString());

		// No params are passed, so getParams returns null, which matches the GET request built
		// here.
		return new ApplicationController(urlGet.toString(), null, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject obj) {
				
				Log.i("RESPOSTA WS->", obj.toString());

				Gson gson = new Gson();				
				
				try {
					
					// getJSONObject throws JSONException when the key is absent or not an object,
					// which skips the adapter call.
					JSONObject jsonObject = obj.getJSONObject("configuracao_app_radios");
					ConfiguracaoAppRadios radio = gson.fromJson(jsonObject.toString(), ConfiguracaoAppRadios.class);
					listener.getInfoRadio(radio);

				} catch (JSONException e) {
					Log.e("JSONException->", e.getLocalizedMessage());
				}
				
			}
			
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				// Network and parse failures end here with only a log line; the adapter is not
				// told.
				Log.e("ERROR METHOD:", "findInfoRadio in RadioDAO: "+error.getLocalizedMessage());				
			}
		});
	
	}
	
}
