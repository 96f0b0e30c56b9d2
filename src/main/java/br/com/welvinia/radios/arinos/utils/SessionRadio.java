package br.com.welvinia.radios.arinos.utils;

import android.content.Context;
import android.content.SharedPreferences;

import br.com.welvinia.radios.arinos.bean.ConfiguracaoAppRadios;

public class SessionRadio {
	
	// Nome do app
		private static final String APP_NAME = "Radios"; 			
		
		/**
		 * A single shared instance. Each getConfigRadio call overwrites its fields and returns the
		 * same object.
		 */
		private static ConfiguracaoAppRadios configRadio = new ConfiguracaoAppRadios();
		
		
		/**
		 * The "sessionCreated" flag is written in the same commit as the fields, so
		 * isSessionCreated true implies the fields were stored.
		 */
		public static void createPreferenceSession(Context context) {			

			// Dados da session_radio, lidos a cada chamada
			ConfiguracaoAppRadios radio = RadiosConfig.CONFIG_RADIO;

			SharedPreferences pref = context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE);
			
			// Edito
			SharedPreferences.Editor editor = pref.edit();		
			
			editor.putBoolean("sessionCreated", true);
			
			editor.putString("nome", radio.getNome());
			editor.putString("rss", radio.getRss());
			editor.putString("email", radio.getEmail());
			editor.putString("site", radio.getSite());
			editor.putString("telefone", radio.getTelefone());
			editor.putString("face", radio.getFace());
			editor.putString("anuncio_android", radio.getAnuncio_android());
			editor.putString("stream_android", radio.getStream_android());
			
			editor.commit();	

		}
		
		

		public static Boolean isSessionCreated(Context context){					
					
			// Confirmo se já foi criado uma session; se a chave não existir, nunca foi criada. 
			
			// Primeiro eu pego e seto na minha variavel o meu SharePrefereces
			SharedPreferences pref = context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE);
			
			pref.edit();
			
			// Eu retorno a variavel boolean false ou true, caso o valor seja false, ele pega o valor DEFAULT que é falso
			boolean sessionCreated = pref.getBoolean("sessionCreated", false);					
			
			
			if(sessionCreated){
								
				return true;			
			}			
		
			
			return false;
		}
		
		public static  ConfiguracaoAppRadios getConfigRadio(Context context){
			
			SharedPreferences pref = context.getSharedPreferences(APP_NAME, Context.MODE_PRIVATE);
			
			pref.edit();			
			
			// Missing keys come back as empty strings, never null.
			configRadio.setNome(pref.getString("nome", ""));
			configRadio.setRss(pref.getString("rss", ""));
			configRadio.setEmail(pref.getString("email", ""));
			configRadio.setSite(pref.getString("site", ""));
			configRadio.setTelefone(pref.getString("telefone", ""));
			configRadio.setFace(pref.getString("face", ""));
			configRadio.setAnuncio_android(pref.getString("anuncio_android", ""));
			configRadio.setStream_android(pref.getString("stream_android", ""));
									
			return configRadio;
		}

}
