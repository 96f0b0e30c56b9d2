/*
 * Inflates compartilha_frag and routes both buttons to one onClick, which compares the clicked
 * view with the two kept references. One button sends the name and site as text/plain through a
 * chooser titled "Compartilhar..."; the other opens the configured face address with ACTION_VIEW.
 */
package br.com.welvinia.radios.cultura.frags;

import android.content.Intent;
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
 * Classe para representar a tela de <code>compartilhar</code> da radio.
 */
public class CompartilhaFrag extends Fragment implements View.OnClickListener {
    //atributos graficos
    private ImageButton btCompartilhar;
    private ImageButton btFacebook;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.compartilha_frag, container, false);

        btCompartilhar = (ImageButton) view.findViewById(R.id.btCompartilhar);
        // Kept so that onClick can compare views by identity.
        btFacebook     = (ImageButton) view.findViewById(R.id.btFacebook);

        btCompartilhar.setOnClickListener(this);
        btFacebook.setOnClickListener(this);

        return view;
    }

    /**
     * Every action reads RadiosConfig.CONFIG_RADIO, which must be set before any button is tapped.
     */
    @Override
    public void onClick(View v) {
        // Clicks from any other view match neither branch and do nothing.
        if (v == btCompartilhar) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, RadiosConfig.CONFIG_RADIO.getNome());
            intent.putExtra(Intent.EXTRA_TEXT, RadiosConfig.CONFIG_RADIO.getNome() + " - " + RadiosConfig.CONFIG_RADIO.getSite());
            startActivity(Intent.createChooser(intent, "Compartilhar..."));
        }
        else if (v == btFacebook) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(RadiosConfig.CONFIG_RADIO.getFace()));
            startActivity(intent);
        }
    }
}
