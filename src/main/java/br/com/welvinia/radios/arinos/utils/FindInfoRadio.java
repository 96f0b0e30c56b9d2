/*
 * Queues a web-service request built by RadioDAO and returns at once. When the reply's callback
 * gets a non-null configuration, it stores it in RadiosConfig.CONFIG_RADIO, so that field changes
 * only later.
 */
package br.com.welvinia.radios.arinos.utils;

import br.com.welvinia.radios.arinos.adap.RadioAdapter;
import br.com.welvinia.radios.arinos.bean.ConfiguracaoAppRadios;
import br.com.welvinia.radios.arinos.cv.ApplicationController;
import br.com.welvinia.radios.arinos.cv.CustomVolleySingleton;
import br.com.welvinia.radios.arinos.dao.RadioDAO;

public class FindInfoRadio {
	
	public static void find() {

		ApplicationController app = (new RadioDAO())
				.findInfoRadio(new RadioAdapter() {

					@Override
					public void getInfoRadio(ConfiguracaoAppRadios r) {

						// A null reply leaves the previous configuration in place.
						if (r != null) {
							
							// Passa os dados da configuração para um objeto no seu sistema.
							RadiosConfig.CONFIG_RADIO = r;

						}

					}

				});
		
		// Chamada WebService
		CustomVolleySingleton.getInstance().addToRequestQueue(app);

	}

}
