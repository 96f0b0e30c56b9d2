/*
 * Offers a no-op RadioListener so callers override only the callback they need.
 */
package br.com.welvinia.radios.cultura.adap;

import br.com.welvinia.radios.cultura.bean.ConfiguracaoAppRadios;

public class RadioAdapter implements RadioListener {
	@Override
	public void getInfoRadio(ConfiguracaoAppRadios radio) {}
}
