/*
 * Runs the app's main screen. It loads the stored radio configuration into
 * RadiosConfig.CONFIG_RADIO, sets up a custom action bar, wires four image buttons and a banner
 * ad, and swaps fragments inside the container R.id.fl. On a fresh start the radio fragment is
 * added under the tag "RadioFrag". The button handlers look each fragment up by tag, and either
 * reuse it or create it and push the transaction onto the back stack. Back ends the process while
 * the radio fragment is visible.
 */
package br.com.welvinia.radios.arinos.menu;

import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import br.com.welvinia.radios.arinos.R;
import br.com.welvinia.radios.arinos.frags.CompartilhaFrag;
import br.com.welvinia.radios.arinos.frags.ContatoFrag;
import br.com.welvinia.radios.arinos.frags.NoticiasFrag;
import br.com.welvinia.radios.arinos.frags.RadioFrag;
import br.com.welvinia.radios.arinos.utils.RadiosConfig;
import br.com.welvinia.radios.arinos.utils.SessionRadio;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class CustomDrawerLayout extends ActionBarActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

	/**
	 * Used as the name of every back stack entry; its text matches the radio fragment's tag.
	 */
	public static final String TAG_TOBACKSTACK = "RadioFrag";
	/**
	 * Holds the fragment most recently created by onClick or selectedItem.
	 */
	private Fragment frag;
	/**
	 * Only ever 0 here, so onCreate always starts on the radio screen.
	 */
	private Integer position = 0;

	// BTS
	private ImageButton btRadio;
	private ImageButton btNoticia;
	private ImageButton btCompartilhe;
	private ImageButton btContato;

	// ADMOBE
	private AdView mAdView;
	private RelativeLayout adMobLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Runs before init because loadAd reads the ad unit id from CONFIG_RADIO; with no stored
		// session, CONFIG_RADIO keeps its current value.
		if (SessionRadio.isSessionCreated(getApplicationContext()))
			RadiosConfig.CONFIG_RADIO = SessionRadio.getConfigRadio(getApplicationContext());		
	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_drawerlayout);
		
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(getResources().getColor(R.color.action_bar)));
		
		// Exibe os itens customizados
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		// With DISPLAY_SHOW_CUSTOM as the only display option, this custom view takes the place of
		// the title.
		getSupportActionBar().setCustomView(R.layout.actionbar_custom);

		
		init();
		
		// After recreation the fragment manager restores the fragments itself, so adding RadioFrag
		// again would put a second copy in the container.
		if(savedInstanceState==null)
			selectedItem(position);
		
	}

	private void loadAd(){
		
		// Setando o ADS google
				mAdView = new AdView(this);
				// trim drops surrounding whitespace from the stored id before it reaches the ad
				// SDK.
				mAdView.setAdUnitId(RadiosConfig.CONFIG_RADIO.getAnuncio_android().trim());  
				mAdView.setAdSize(AdSize.BANNER);

				adMobLayout = (RelativeLayout) findViewById(R.id.adMobLayout);
				// The banner is attached to the layout before loading so it appears once the ad
				// arrives.
				adMobLayout.addView(mAdView);				

				// Create an ad request.
				AdRequest adRequest = new AdRequest.Builder().build();

				// Start loading the ad in the background.
				if (adRequest != null){

					mAdView.loadAd(adRequest);
		}

	}
	
	/**
	 * Must run after setContentView, since findViewById needs the inflated layout.
	 */
	void init(){
		
		btRadio = (ImageButton) findViewById(R.id.btRadio);
		btNoticia = (ImageButton) findViewById(R.id.btNoticia);
		btCompartilhe = (ImageButton) findViewById(R.id.btCompartilhe);
		btContato = (ImageButton) findViewById(R.id.btContato);
		
		btRadio.setOnClickListener(this);
		btNoticia.setOnClickListener(this);
		btCompartilhe.setOnClickListener(this);
		btContato.setOnClickListener(this);
		
		// Carregando a configuração do ADS MOB
		loadAd();
		
		
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.custom_drawer_layout, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onBackPressed() {
				
		// Looks the fragment up by the tag "RadioFrag", the same tag selectedItem uses.
		RadioFrag rf = (RadioFrag) this.getSupportFragmentManager().findFragmentByTag("RadioFrag");

		// Na tela da rádio o botão voltar encerra o app
		if (rf.isVisible()) {
			// Ends the whole process instead of popping the back stack; on any other screen the
			// back stack pops instead, which returns to the previous fragment.
			System.exit(0);
		} else {
			super.onBackPressed();
		}
		
		
	}
	
	
	@Override
	protected void onResumeFragments() {
		
		super.onResumeFragments();
		
		
	}
	
	
	@Override
	protected void onResume() {
		
		 // Reloads the configuration on every resume, so values stored by SessionRadio while
		 // paused are picked up.
		 if (SessionRadio.isSessionCreated(getApplicationContext()))
				RadiosConfig.CONFIG_RADIO = SessionRadio.getConfigRadio(getApplicationContext());
	
		super.onResume();
	}

	@Override
	public void onClick(View v) {

		// Identity comparison against the buttons assigned in init.
		if(v == btRadio){
			
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			RadioFrag rf = (RadioFrag) this.getSupportFragmentManager().findFragmentByTag("RadioFrag");
			
			
			// A hidden RadioFrag is put back into the container. If it is visible or absent, an
			// empty transaction is committed and nothing changes.
			if (rf != null) {
				
				if (!rf.isVisible()) {
					ft.replace(R.id.fl, rf);
					
				}
			}
			ft.commit();
			
		}else if(v == btNoticia){

			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			NoticiasFrag nf = (NoticiasFrag) this.getSupportFragmentManager().findFragmentByTag("NoticiasFrag");
			
			
			// The first tap creates and tags the fragment and records a back stack entry, so Back
			// returns to the previous screen; later taps reuse the tagged instance.
			if (nf == null) {
				frag = new NoticiasFrag();
				ft.replace(R.id.fl, frag, "NoticiasFrag");
				ft.addToBackStack(TAG_TOBACKSTACK);
			} else {
				ft.replace(R.id.fl, nf);
			}
			ft.commit();

			
		}else if(v == btCompartilhe){

			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			CompartilhaFrag cf = (CompartilhaFrag) this.getSupportFragmentManager().findFragmentByTag("CompartilhaFrag");
			
			
			if (cf == null) {
				frag = new CompartilhaFrag();
				ft.replace(R.id.fl, frag, "CompartilhaFrag");
				ft.addToBackStack(TAG_TOBACKSTACK);
			} else {
				ft.replace(R.id.fl, cf);
			}
			ft.commit();
			
			
		}else if(v == btContato){

			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ContatoFrag cof = (ContatoFrag) this.getSupportFragmentManager().findFragmentByTag("ContatoFrag");
			
			
			if (cof == null) {
				frag = new ContatoFrag();
				ft.replace(R.id.fl, frag, "ContatoFrag");
				ft.addToBackStack(TAG_TOBACKSTACK);
			} else {
				ft.replace(R.id.fl, cof);
			}
			ft.commit();

			
		}
		
	}
	
	
	/**
	 * Only position 0 is handled; for any other value the transaction is never committed, so
	 * nothing changes.
	 */
	private void selectedItem(Integer position) {
		
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

		switch (position) {
		case 0:
				frag = new RadioFrag();
				ft.replace(R.id.fl, frag, "RadioFrag");
			// The radio screen's own entry is also recorded, but Back on that screen is handled by
			// onBackPressed before any pop.
			ft.addToBackStack(TAG_TOBACKSTACK);

			ft.commit();

			break;
		}

	}

}
