package br.com.welvinia.radios.arinos.utils;

import android.util.Base64;

public class BasicAuthenticationRest {
	
	public static final String USERNAME = "user@example.com";
	public static final String PASSWORD = "YOUR_PASSWORD";
	
	public static String getBasicAuthentication(){		
		
		// NO_WRAP keeps the output free of line breaks; the standard alphabet is the one Basic
		// authentication decodes. No "Basic " prefix is added.
		return new String(Base64.encode((USERNAME + ":" +  PASSWORD).getBytes(), Base64.NO_WRAP)); 
		
	}
	

}
