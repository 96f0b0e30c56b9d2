package br.com.welvinia.radios.cultura.utils;

public class WebServiceURL {

	public static String getBaseWebServiceURL() {
		
		/**
		 * Alterar aqui para a URL correta
		 */
		String baseUrl = "http://radios.example";

		/**
		 * Nao Alterar aqui. ** Deixar assim mesmo ***
		 */
		return baseUrl;
	}

}
