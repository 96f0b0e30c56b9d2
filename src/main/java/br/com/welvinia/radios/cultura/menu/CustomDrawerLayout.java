/*
 * Hosts the main screen, where four image buttons swap fragments inside the container R.id.fl and
 * RadioFrag is shown first. On create and on each resume, a stored radio configuration, if one
 * exists, is copied into the shared static RadiosConfig.CONFIG_RADIO. Fragments are found again by
 * string tag, so a button reuses an instance that already exists instead of creating a new one.
 * The tags set in selectedItem and onClick must match the lookups in onClick and onBackPressed.
 */
package br.com.welvinia.radios.cultura.menu;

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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;

import br.com.welvinia.radios.cultura.R;
import br.com.welvinia.radios.cultura.frags.CompartilhaFrag;
import br.com.welvinia.radios.cultura.frags.ContatoFrag;
import br.com.welvinia.radios.cultura.frags.NoticiasFrag;
import br.com.welvinia.radios.cultura.frags.RadioFrag;
import br.com.welvinia.radios.cultura.utils.RadiosConfig;
import br.com.welvinia.radios.cultura.utils.SessionRadio;

public class CustomDrawerLayout extends ActionBarActivity implements OnItemClickListener,View.OnClickListener
	{

	/**
	 * Latest fragment created by selectedItem or a button; each new value goes straight into a
	 * transaction.
	 */
	private Fragment frag;
	/**
	 * Back-stack entry name used by every transaction that adds to the back stack, including the
	 * news, share and contact entries.
	 */
	public static final String TAG_TOBACKSTACK = "RadioFrag";
	private ImageButton btRadio,btNoticia,btCompartilhe,btContato;
	/**
	 * Index passed to selectedItem on first creation; 0 is the only case it handles, and it opens
	 * RadioFrag.
	 */
	private Integer position = 0;

		@Override
		protected void onCreate(Bundle savedInstanceState)
			{

				// Set before super.onCreate, which can restore fragments from savedInstanceState,
				// so the configuration is already in place when they come back.
				if (SessionRadio.isSessionCreated(getApplicationContext()))
					{
						RadiosConfig.CONFIG_RADIO = SessionRadio.getConfigRadio(getApplicationContext());
					}

				super.onCreate(savedInstanceState);
				setContentView(R.layout.activity_custom_drawerlayout);

				getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.action_bar)));
				// Passing DISPLAY_SHOW_CUSTOM alone clears the other display options, so the title
				// and home items are hidden and only the custom layout shows.
				getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
				getSupportActionBar().setCustomView(R.layout.actionbar_custom);

				init();

				// On recreation the FragmentManager restores the earlier fragments itself; adding
				// RadioFrag again would stack a duplicate.
				if (savedInstanceState == null)
					{
						selectedItem(position);
					}

			}

		/**
		 * Must run after setContentView, because findViewById searches the inflated layout; the
		 * activity is the one click listener, and onClick tells the buttons apart by reference.
		 */
		void init()
			{
				btRadio = (ImageButton) findViewById(R.id.btRadio);
				btNoticia = (ImageButton) findViewById(R.id.btNoticia);
				btCompartilhe = (ImageButton) findViewById(R.id.btCompartilhe);
				btContato = (ImageButton) findViewById(R.id.btContato);

				btRadio.setOnClickListener(this);
				btNoticia.setOnClickListener(this);
				btCompartilhe.setOnClickListener(this);
				btContato.setOnClickListener(this);
			}

		@Override
		public void onConfigurationChanged(Configuration newConfig)
			{
				super.onConfigurationChanged(newConfig);
			}

		@Override
		protected void onPostCreate(Bundle savedInstanceState)
			{
				super.onPostCreate(savedInstanceState);
			}

		@Override
		public boolean onCreateOptionsMenu(Menu menu)
			{
				getMenuInflater().inflate(R.menu.custom_drawer_layout, menu);
				return true;
			}

		@Override
		public boolean onPrepareOptionsMenu(Menu menu)
			{
				return super.onPrepareOptionsMenu(menu);
			}

		/**
		 * Left empty; button taps are handled in onClick.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{

			}

		@Override
		public void onBackPressed()
			{

				// Looks up the fragment tagged in selectedItem; while it is visible, Back ends the
				// process instead of popping the back-stack entry selectedItem added.
				RadioFrag rf = (RadioFrag) getSupportFragmentManager().findFragmentByTag("RadioFrag");

				if (rf.isVisible())
					{
						System.exit(0);
					}
				else
					{
						super.onBackPressed();
					}

			}

		@Override
		protected void onResumeFragments()
			{
				super.onResumeFragments();
			}

		@Override
		protected void onResume()
			{

				// Reloads the stored configuration so that a session saved while the activity was
				// paused is picked up.
				if (SessionRadio.isSessionCreated(getApplicationContext()))
					{
						RadiosConfig.CONFIG_RADIO = SessionRadio.getConfigRadio(getApplicationContext());
					}

				super.onResume();
			}

		@Override
		public void onClick(View v)
			{

				if (v == btRadio)
					{

						FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

						// When RadioFrag is absent or already visible, the transaction is
						// committed empty and the tap changes nothing.
						RadioFrag rf = (RadioFrag) getSupportFragmentManager().findFragmentByTag("RadioFrag");

						if (rf != null)
							{
								if (!rf.isVisible())
									{
										// Unlike the other buttons, this path adds no back-stack
										// entry.
										ft.replace(R.id.fl, rf);
									}
							}

						ft.commit();

					}
				else if (v == btNoticia)
					{
						FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

						NoticiasFrag nf = (NoticiasFrag) getSupportFragmentManager().findFragmentByTag("NoticiasFrag");

						// The first tap creates, tags and back-stacks the fragment; later taps
						// reuse the tagged instance without a new entry.
						if (nf == null)
							{

								frag = new NoticiasFrag();
								ft.replace(R.id.fl, frag, "NoticiasFrag");
								ft.addToBackStack(TAG_TOBACKSTACK);
							}
						else
							{
								ft.replace(R.id.fl, nf);
							}

						ft.commit();
					}
				else if (v == btCompartilhe)
					{
						FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

						CompartilhaFrag cf = (CompartilhaFrag) getSupportFragmentManager().findFragmentByTag("CompartilhaFrag");

						// Same create-or-reuse pattern as the news button, keyed by the
						// CompartilhaFrag tag.
						if (cf == null)
							{

								frag = new CompartilhaFrag();
								ft.replace(R.id.fl, frag, "CompartilhaFrag");
								ft.addToBackStack(TAG_TOBACKSTACK);
							}
						else
							{
								ft.replace(R.id.fl, cf);
							}

						ft.commit();
					}
				else if (v == btContato)
					{
						FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

						ContatoFrag cof = (ContatoFrag) getSupportFragmentManager().findFragmentByTag("ContatoFrag");

						// Same create-or-reuse pattern, keyed by the ContatoFrag tag.
						if (cof == null)
							{

								frag = new ContatoFrag();
								ft.replace(R.id.fl, frag, "ContatoFrag");
								ft.addToBackStack(TAG_TOBACKSTACK);
							}
						else
							{
								ft.replace(R.id.fl, cof);
							}

						ft.commit();
					}

			}

		/**
		 * For any position other than 0, the switch matches nothing and the transaction it began
		 * is never committed.
		 */
		private void selectedItem(Integer position)
			{
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

				switch (position)
					{

					case 0:
						frag = new RadioFrag();
						ft.replace(R.id.fl, frag, "RadioFrag");
						ft.addToBackStack(TAG_TOBACKSTACK);
						ft.commit();
						break;
					}
			}

	}
