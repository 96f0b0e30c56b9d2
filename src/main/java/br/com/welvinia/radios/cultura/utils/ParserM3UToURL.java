/*
 * Downloads an M3U playlist and returns its first line that is neither blank nor a # line. A null
 * argument returns the initial value of url unchanged. Any failure returns null, whether a bad
 * URL, an I/O error or a playlist with no entries.
 */
package br.com.welvinia.radios.cultura.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

public class ParserM3UToURL {
	
	public static String parse(String urlM3u) {
		String url = "url teste";

		if (urlM3u != null) {
			ArrayList<String> allUrls = new ArrayList<String>();
			URL m3uUrl;
			BufferedReader in = null;
			String str;
			try {
				// openStream performs network I/O, so parse must not run on the Android main
				// thread.
				m3uUrl = new URL(urlM3u);
				in = new BufferedReader(new InputStreamReader(m3uUrl.openStream()));
				// Blank lines and #-lines (header, comments) are no addresses.
				while ((str = in.readLine()) != null) {
					// Kept lines are stored untrimmed, so any surrounding spaces remain in the
					// returned URL.
					if (!str.trim().isEmpty() && !str.startsWith("#")) allUrls.add(str);

				}
				// With no kept lines get(0) throws, and the catch turns that into a null result.
				url = allUrls.get(0);
							

			} catch (Exception e) {
				e.printStackTrace();
				url = null;
				
			} finally {
				try { if (in != null) in.close(); } catch (Exception e) { }
			}
		}
		return url;
			
	}
			
}
