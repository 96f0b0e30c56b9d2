/*
 * Shows three contact buttons that hand off to other apps. They open the dialer with the radio's
 * phone number, an email composer addressed to the radio for song requests, and a browser on the
 * radio's site. Every value is read from RadiosConfig.CONFIG_RADIO at click time, so that
 * configuration must already be loaded.
 */
package br.com.welvinia.radios.cultura.frags;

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

import br.com.welvinia.radios.cultura.R;
import br.com.welvinia.radios.cultura.utils.RadiosConfig;

/**
 * Classe para representar a tela de <code>contato</code> da radio.
 */
public class ContatoFrag extends Fragment implements View.OnClickListener {
    private final String TAG = getClass().getSimpleName()+"->";
    private ProgressDialog progress;
    //atributos graficos
    private MediaPlayer    mediaPlayer;
    private ImageButton btLigue;
    private ImageButton btPeca;
    private ImageButton btVisite;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.contato_frag, container, false);

        btLigue  = (ImageButton) view.findViewById(R.id.btLigue);
        btPeca   = (ImageButton) view.findViewById(R.id.btPeca);
        btVisite = (ImageButton) view.findViewById(R.id.btVisite);

        // The fragment itself handles all three clicks and tells them apart by view identity in
        // onClick.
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
        if (v == btLigue) {
            // ACTION_DIAL only pre-fills the dialer and the user still places the call, so no call
            // permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + RadiosConfig.CONFIG_RADIO.getTelefone()));
            startActivity(intent);
        }
        else if (v == btPeca) {
            // SENDTO with a mailto URI limits the chooser to apps that handle email, with the
            // address already filled in.
            final Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", RadiosConfig.CONFIG_RADIO.getEmail(), null));

            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Pedido de Música");
            startActivity(Intent.createChooser(emailIntent, "Enviar..."));
        }
        else if (v == btVisite) {
            Uri uri = Uri.parse(RadiosConfig.CONFIG_RADIO.getSite()); 
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }
}
