/*
 * Shows a contact screen with three buttons that hand off to other apps using the shared radio
 * configuration. One opens the dialer with the station phone number, one an email chooser
 * addressed to the station with a song-request subject, and one a viewer for the station site. All
 * three read RadiosConfig.CONFIG_RADIO at click time. It must be filled before any button is
 * pressed, or the click throws a NullPointerException.
 */
package br.com.welvinia.radios.arinos.frags;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import br.com.welvinia.radios.arinos.R;
import br.com.welvinia.radios.arinos.utils.RadiosConfig;

public class ContatoFrag extends Fragment implements View.OnClickListener {

	private ProgressDialog progress;
	private ImageButton btLigue, btPeca, btVisite;
	private final String TAG = this.getClass().getSimpleName() + "->";
	private MediaPlayer mediaPlayer;

	/**
	 * Construtor
	 */
	public ContatoFrag() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.contato_frag, container, false);
		/**
		 * Setando os componentes
		 */
		btLigue = (ImageButton) view.findViewById(R.id.btLigue);
		btPeca = (ImageButton) view.findViewById(R.id.btPeca);
		btVisite = (ImageButton) view.findViewById(R.id.btVisite);
		/**
		 * Setando os listeners
		 */
		btLigue.setOnClickListener(this);
		btPeca.setOnClickListener(this);
		btVisite.setOnClickListener(this);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onClick(View v) {
		// Buttons are matched by reference against the fields set in onCreateView.
		if (v == btLigue) {
			// ACTION_DIAL only opens the dialer with the number filled in; the user still places
			// the call.
			Intent callIntent = new Intent(Intent.ACTION_DIAL);
			callIntent.setData(Uri
					.parse("tel:" + RadiosConfig.CONFIG_RADIO.getTelefone()));
			startActivity(callIntent);

		} else if (v == btPeca) {

			// fromParts builds a mailto URI with the address encoded, and ACTION_SENDTO with that
			// scheme limits the choices to apps that handle mailto.
			Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
					"mailto", RadiosConfig.CONFIG_RADIO.getEmail(), null));

			emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Pedido de Música");
			startActivity(Intent.createChooser(emailIntent, "Enviar..."));

		} else if (v == btVisite) {

			String url = RadiosConfig.CONFIG_RADIO.getSite();

			// Uri.parse does no validation; the stored site needs a scheme such as http for an app
			// to match the ACTION_VIEW intent.
			Uri uri = Uri.parse(url);

			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);

		}
	}

}
