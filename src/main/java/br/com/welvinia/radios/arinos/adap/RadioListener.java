/*
 * Declares the callback through which a parsed ConfiguracaoAppRadios is handed back to the caller.
 */
package br.com.welvinia.radios.arinos.adap;

import br.com.welvinia.radios.arinos.bean.ConfiguracaoAppRadios;

public interface RadioListener {

	void getInfoRadio(ConfiguracaoAppRadios obj);
}
