package br.com.welvinia.radios.arinos.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

public class ParserM3UToURL {
	
	/**
	 * Returns the first address of the M3U file, skipping blank lines and #-lines (header,
	 * comments). A file with none or any read error returns null.
	 */
	public static String parse(String urlM3u){
		
		String url = "url teste";
		
		
		if(urlM3u != null){
		
		URL m3uUrl = null;
		ArrayList<String> allUrls = new ArrayList<String>();
		BufferedReader in = null;
		
		try {
	
		
			m3uUrl = new URL(urlM3u);
			
			// Lê o conteúdo do arquivo M3U linha a linha
			in = new BufferedReader(new InputStreamReader(m3uUrl.openStream()));
			
						
			String inputLine;
			
			
			// Only address lines are kept. Only index 0 is used.
			while ((inputLine = in.readLine()) != null){
				
				if (!inputLine.trim().isEmpty() && !inputLine.startsWith("#")) {
					allUrls.add(inputLine);
				}
			}
				
			
			// A primeira linha de endereço é a URL do stream
			url = allUrls.get(0);

		} catch (Exception e) {
			
			e.printStackTrace();
			
			url=null;
			
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
			}
		}
		
		}
		return url;
	}

}
