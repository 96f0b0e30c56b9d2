/*
 * Fetches the radio's RSS feed as a string with Volley when the view is created. On the response,
 * a pull parser turns it into two parallel lists: item titles for the ListView and item links kept
 * in the field. A tap uses the row position to pick the link at the same index and opens it. A
 * failed request is only logged, and the list is left without an adapter.
 */
package br.com.welvinia.radios.arinos.frags;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import br.com.welvinia.radios.arinos.R;
import br.com.welvinia.radios.arinos.cv.CustomVolleySingleton;
import br.com.welvinia.radios.arinos.utils.RadiosConfig;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * News screen: lists the titles of the items of the radio's RSS feed (RadiosConfig.CONFIG_RADIO);
 * a tap opens the item's link.
 */
public class NoticiasFrag extends Fragment implements AdapterView.OnItemClickListener {

	private ListView lvNoticias;
	/**
	 * Index-aligned with the titles shown; each parse assigns a new list rather than clearing this
	 * one.
	 */
	private List<String> links = new ArrayList<String>();
	private final String TAG = this.getClass().getSimpleName() + "->";

	/**
	 * Construtor
	 */
	public NoticiasFrag() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.noticias_frag, container, false);

		lvNoticias = (ListView) view.findViewById(R.id.lvNoticias);
		lvNoticias.setOnItemClickListener(this);

		// Busca o RSS da rádio
		StringRequest request = new StringRequest(RadiosConfig.CONFIG_RADIO.getRss(),
				new Response.Listener<String>() {

					@Override
					public void onResponse(String rss) {
						carregaNoticias(rss);
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e(TAG, "RSS: " + error.getLocalizedMessage());
					}
				});

		// Runs on the application-wide queue; Volley delivers the response on the main thread, so
		// carregaNoticias may set the adapter there.
		CustomVolleySingleton.getInstance().addToRequestQueue(request);

		return view;
	}

	/**
	 * Lists the title of each item of the feed and keeps its link.
	 */
	private void carregaNoticias(String rss) {

		List<String> titulos = new ArrayList<String>();
		links = new ArrayList<String>();
		// titulo doubles as the inside-an-item flag: it is null outside items, so a channel-level
		// title or link is skipped.
		String titulo = null, link = null;

		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(rss));

			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {

				if (event == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
					// Empty defaults mean an item with no title or link still adds an empty
					// string, keeping both lists the same length.
					titulo = "";
					link = "";
				} else if (event == XmlPullParser.START_TAG && titulo != null && "title".equals(parser.getName())) {
					titulo = parser.nextText();
				} else if (event == XmlPullParser.START_TAG && titulo != null && "link".equals(parser.getName())) {
					link = parser.nextText();
				} else if (event == XmlPullParser.END_TAG && "item".equals(parser.getName())) {
					titulos.add(titulo);
					links.add(link);
					// link need not be reset here, because the next item start sets it again.
					titulo = null;
				}
			}
		} catch (Exception e) {
			// A parse error stops the loop but keeps the items already read, so a partial list is
			// still shown.
			Log.e(TAG, "RSS: ", e);
		}

		lvNoticias.setAdapter(new ArrayAdapter<String>(lvNoticias.getContext(),
				android.R.layout.simple_list_item_1, titulos));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(links.get(position)));
		startActivity(intent);

	}

}
