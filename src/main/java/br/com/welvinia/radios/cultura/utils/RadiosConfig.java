/*
 * Static app-wide state: a fixed id and the current radio configuration, null until something sets
 * it.
 */
package br.com.welvinia.radios.cultura.utils;

import br.com.welvinia.radios.cultura.bean.ConfiguracaoAppRadios;

public class RadiosConfig {

	public static final Integer APP_ID = 17;
	
	public static ConfiguracaoAppRadios CONFIG_RADIO = null;
	
}
