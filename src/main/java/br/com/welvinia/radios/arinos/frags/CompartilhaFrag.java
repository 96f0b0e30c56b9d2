/*
 * Inflates compartilha_frag and sends both of its buttons to one onClick, which tells them apart
 * by the view references kept in onCreateView. Sharing sends a text/plain ACTION_SEND through a
 * chooser; the other button opens the configured face address with ACTION_VIEW.
 */
package br.com.welvinia.radios.arinos.frags;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import br.com.welvinia.radios.arinos.R;
import br.com.welvinia.radios.arinos.utils.RadiosConfig;

/**
 * Share screen: shares the radio's name and site, or opens its Facebook page; every click reads
 * RadiosConfig.CONFIG_RADIO, which must already be set.
 */
public class CompartilhaFrag extends Fragment implements View.OnClickListener {

	/**
	 * Set in onCreateView and compared by identity in onClick, so they must be the same views that
	 * got this listener.
	 */
	private ImageButton btCompartilhar, btFacebook;

	/**
	 * Construtor
	 */
	public CompartilhaFrag() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.compartilha_frag, container, false);
		/**
		 * Setando os componentes
		 */
		btCompartilhar = (ImageButton) view.findViewById(R.id.btCompartilhar);
		btFacebook = (ImageButton) view.findViewById(R.id.btFacebook);
		/**
		 * Setando os listeners
		 */
		btCompartilhar.setOnClickListener(this);
		btFacebook.setOnClickListener(this);

		return view;
	}

	@Override
	public void onClick(View v) {

		// Clicks from any other view do nothing; both branches read the configuration at click
		// time, not when the view was built.
		if (v == btCompartilhar) {

			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, RadiosConfig.CONFIG_RADIO.getNome());
			shareIntent.putExtra(Intent.EXTRA_TEXT,
					RadiosConfig.CONFIG_RADIO.getNome() + " - " + RadiosConfig.CONFIG_RADIO.getSite());
			startActivity(Intent.createChooser(shareIntent, "Compartilhar..."));

		} else if (v == btFacebook) {

			Uri uri = Uri.parse(RadiosConfig.CONFIG_RADIO.getFace());

			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);

		}
	}

}
