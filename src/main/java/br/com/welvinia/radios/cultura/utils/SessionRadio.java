/*
 * Persists the radio configuration in the private "Radios" SharedPreferences and reads it back.
 * createPreferenceSession copies RadiosConfig.CONFIG_RADIO field by field and sets a flag.
 * isSessionCreated checks that flag, and the activity calls getConfigRadio only once the flag is
 * true. Each key written in createPreferenceSession must be read under the same name in
 * getConfigRadio.
 */
package br.com.welvinia.radios.cultura.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import br.com.welvinia.radios.cultura.bean.ConfiguracaoAppRadios;

public class SessionRadio {
	
	private static final String APP_NAME = "Radios";
	/**
	 * One shared instance that getConfigRadio refills and returns on each call, so every caller
	 * holds the same object and sees later reloads.
	 */
	private static ConfiguracaoAppRadios configRadio = new ConfiguracaoAppRadios();
	
	public static void createPreferenceSession(Context context)
		{
			// CONFIG_RADIO must be non-null here, since each getter is called on it.
			ConfiguracaoAppRadios radio = RadiosConfig.CONFIG_RADIO;
			SharedPreferences pref = context.getSharedPreferences(APP_NAME, Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();
			// The flag goes into the same commit as the fields, so the flag and the fields are
			// saved together.
			editor.putBoolean("sessionCreated", true);
			editor.putString("nome", radio.getNome());
			editor.putString("rss", radio.getRss());
			editor.putString("email", radio.getEmail());
			editor.putString("site", radio.getSite());
			editor.putString("telefone", radio.getTelefone());
			editor.putString("face", radio.getFace());
			editor.putString("anuncio_android", radio.getAnuncio_android());
			editor.putString("stream_android", radio.getStream_android());
			// commit writes synchronously, so the data is stored before this method returns.
			editor.commit();
		}

	public static Boolean isSessionCreated(Context context)
		{
			SharedPreferences pref = context.getSharedPreferences(APP_NAME, Activity.MODE_PRIVATE);
			pref.edit();
			// With no session ever saved, the default false is returned.
			Boolean sessionCreated = pref.getBoolean("sessionCreated", false);
			if(sessionCreated){
				return true;
			}else{
				return false;
			}
		}
	
	public static ConfiguracaoAppRadios getConfigRadio(Context context){
		
		SharedPreferences pref = context.getSharedPreferences(APP_NAME, Activity.MODE_PRIVATE);
		pref.edit();
		
		// Keys that are missing read as empty strings rather than null.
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
