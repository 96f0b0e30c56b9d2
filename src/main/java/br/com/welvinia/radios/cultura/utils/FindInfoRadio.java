/*
 * Starts a fetch of the radio configuration through RadioDAO on the Volley request queue. When the
 * callback gets a non-null result, that result replaces the shared RadiosConfig.CONFIG_RADIO.
 */
package br.com.welvinia.radios.cultura.utils;

import br.com.welvinia.radios.cultura.adap.RadioAdapter;
import br.com.welvinia.radios.cultura.bean.ConfiguracaoAppRadios;
import br.com.welvinia.radios.cultura.cv.ApplicationController;
import br.com.welvinia.radios.cultura.cv.CustomVolleySingleton;
import br.com.welvinia.radios.cultura.dao.RadioDAO;

public class FindInfoRadio
	{
		public static void find(){
			
			RadioDAO dao = new RadioDAO();
			ApplicationController app = dao.findInfoRadio(new RadioAdapter()
				{
					@Override
					public void getInfoRadio(ConfiguracaoAppRadios radio)
						{
							// A null result leaves the previous configuration in place.
							if(radio != null){
								RadiosConfig.CONFIG_RADIO = radio;
							}
						}
				});
			// find returns once the request is queued; CONFIG_RADIO changes later, when the
			// callback runs.
			CustomVolleySingleton.getInstance().addToRequestQueue(app);
			
			
		}
	}
