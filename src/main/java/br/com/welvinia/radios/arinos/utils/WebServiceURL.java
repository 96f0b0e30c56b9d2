/*
 * Supplies the fixed base web-service address as a constant string.
 */
package br.com.welvinia.radios.arinos.utils;

public class WebServiceURL {
	
	public static String getBaseWebServiceURL(){
	
		return "http://webservice.example";
		
	}
	

}
