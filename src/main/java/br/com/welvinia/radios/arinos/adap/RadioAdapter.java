/*
 * Implements RadioListener with an empty callback, so callers such as SplashView subclass it
 * anonymously and override only what they need.
 */
package br.com.welvinia.radios.arinos.adap;

import br.com.welvinia.radios.arinos.bean.ConfiguracaoAppRadios;

public class RadioAdapter implements RadioListener {

	@Override
	public void getInfoRadio(ConfiguracaoAppRadios obj) {

	}

}
