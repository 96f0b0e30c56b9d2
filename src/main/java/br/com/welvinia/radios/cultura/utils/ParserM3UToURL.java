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
			BufferedReader in;
			String str;
			try {
				urls = new URL(urlM3u);
				in = new BufferedReader(new InputStreamReader(urls.openStream()));
				while ((str = in.readLine()) != null) {
					allURls.add(str);

				}
				in.close();
				mURL = allURls.get(0);
							

			} catch (Exception e) {
				e.printStackTrace();
				mURL = null;
				
			}
		}
		return mURL;
			
	}
			
}
