package br.com.welvinia.radios.cultura.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

public class ParserM3UToURL {
	
	public static String parse(String urlM3u) {
		String mURL = "url teste";

		if (urlM3u != null) {
			ArrayList<String> allURls = new ArrayList<String>();
			URL urls;
			BufferedReader in = null;
			String str;
			try {
				urls = new URL(urlM3u);
				in = new BufferedReader(new InputStreamReader(urls.openStream()));
				// Blank lines and #-lines (header, comments) are no addresses.
				while ((str = in.readLine()) != null) {
					if (!str.trim().isEmpty() && !str.startsWith("#")) allURls.add(str);

				}
				mURL = allURls.get(0);
							

			} catch (Exception e) {
				e.printStackTrace();
				mURL = null;
				
			} finally {
				try { if (in != null) in.close(); } catch (Exception e) { }
			}
		}
		return mURL;
			
	}
			
}
