/*
 * Defines the callback that receives a parsed radio configuration.
 */
package br.com.welvinia.radios.cultura.adap;

import br.com.welvinia.radios.cultura.bean.ConfiguracaoAppRadios;

public interface RadioListener {
	void getInfoRadio(ConfiguracaoAppRadios radio);
}
