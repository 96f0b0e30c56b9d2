package br.com.welvinia.radios.arinos.utils;

import br.com.welvinia.radios.arinos.bean.ConfiguracaoAppRadios;

/**
 * APP_ID identifies this radio. CONFIG_RADIO stays null until filled from the web service or the
 * session.
 */
public class RadiosConfig {
	
	// AppID
	// ###### ALTERE AQUI PARA O RADIO ########
	public static final Integer APP_ID = 18;
	// #########################################
	
	// Configuração da radio
	public static ConfiguracaoAppRadios CONFIG_RADIO = null;

}
