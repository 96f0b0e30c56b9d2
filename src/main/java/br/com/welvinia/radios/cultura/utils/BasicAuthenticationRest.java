package br.com.welvinia.radios.cultura.utils;

import android.util.Base64;

public class BasicAuthenticationRest
	{

		/**
		 * Alterar aqui dados de autenticaçao pois esta setado teste
		 */
		public static final String USERNAME = "admin@radio.example";
		public static final String PASSWORD = "YOUR_PASSWORD";

		public static String getBasicAuthentication()
			{
				return new String(Base64.encode((USERNAME + ":" + PASSWORD).getBytes(), Base64.NO_WRAP));
			}

	}
