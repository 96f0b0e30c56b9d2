/*
 * Builds the Volley request that fetches this app's radio configuration by id. On success it maps
 * the configuracao_app_radios object with Gson into a ConfiguracaoAppRadios and passes it to the
 * caller's listener. Network errors and a missing key are only logged, and the listener is not
 * called in those cases.
 */
package br.com.welvinia.radios.cultura.dao;

import android.util.Log;

import br.com.welvinia.radios.cultura.adap.RadioAdapter;
import br.com.welvinia.radios.cultura.bean.ConfiguracaoAppRadios;
import br.com.welvinia.radios.cultura.cv.ApplicationController;
import br.com.welvinia.radios.cultura.utils.RadiosConfig;
import br.com.welvinia.radios.cultura.utils.WebServiceURL;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Classe responsável por buscar informações do rádio.
 */
public class RadioDAO {
	/**
	 * Starts as the base web-service URL; findInfoRadio appends to it in place, so each instance
	 * is meant for a single call.
	 */
	private StringBuilder	urlGet;
	
	//construtor desta classe
	public RadioDAO() { urlGet = new StringBuilder(WebServiceURL.getBaseWebServiceURL()); }
	
	/**
	 * Função usada para buscar informações do rádio (configuracao_app_radios)
	 * @return a requisição do tipo <code>ApplicationController</code> que entrega um <code>ConfiguracaoAppRadios</code> ao listener
	 */
	public ApplicationController findInfoRadio(final RadioAdapter listener) {
		//url de acesso ao WS json
		urlGet.append(String.format("/ServiceEndpointRest/json.php?tabela=configuracao_app_radios&id=%d", RadiosConfig.APP_ID));
		
		// With APP_ID 7, the logged URL is the base URL followed by
		// /ServiceEndpointRest/json.php?tabela=configuracao_app_radios&id=7.
		Log.i("RADIO URL->", urlGet.toString());
		
		return new ApplicationController(
			urlGet.toString(),
			null,
			new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject obj) {
					Log.i("RESPOSTA WS->", obj.toString());
					
					Gson gson = new Gson();
					try {
						JSONObject jsonObject = obj.getJSONObject("configuracao_app_radios");
						// Gson matches JSON keys to the bean's field names; keys with no matching
						// field are skipped, and absent fields keep their defaults.
						ConfiguracaoAppRadios radio = gson.fromJson(jsonObject.toString(), ConfiguracaoAppRadios.class);
						
						listener.getInfoRadio(radio);
					} catch (JSONException e) {
						Log.e("JSONException->", e.getLocalizedMessage());
					}
				}
			},
			new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					Log.e("ERROR METHOD:", "findInfoRadio in RadioDAO: "+error.getLocalizedMessage());
				}
			}
		);
	}

}
