/*
 * Shows a portrait, title-less splash screen that fetches the radio configuration and then opens
 * the drawer screen. init checks connectivity first. Without a connection, only a toast appears
 * and the splash stays on screen. Otherwise getInfoRadio queues a Volley request whose callback
 * stores the result in the shared RadiosConfig.CONFIG_RADIO. At the same time, splashCron starts a
 * thread that waits three seconds, launches CustomDrawerLayout and finishes this activity. The
 * wait and the request run independently of each other.
 */
package br.com.welvinia.radios.arinos.act;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import br.com.welvinia.radios.arinos.R;
import br.com.welvinia.radios.arinos.adap.RadioAdapter;
import br.com.welvinia.radios.arinos.bean.ConfiguracaoAppRadios;
import br.com.welvinia.radios.arinos.cv.ApplicationController;
import br.com.welvinia.radios.arinos.cv.CustomVolleySingleton;
import br.com.welvinia.radios.arinos.dao.RadioDAO;
import br.com.welvinia.radios.arinos.menu.CustomDrawerLayout;
import br.com.welvinia.radios.arinos.utils.InternetConnected;
import br.com.welvinia.radios.arinos.utils.RadiosConfig;
import br.com.welvinia.radios.arinos.utils.SessionRadio;

public class SplashView extends Activity {

	private final String TAG = this.getClass().getSimpleName();

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// Remove title bar

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Content is set after requestWindowFeature because Android only accepts window feature
		// requests before content is added.
		setContentView(R.layout.splash_view);
		// Roda o método init
		init();
	}

	/**
	 * Método que inicializa os componentes da activity splash_view
	 */
	private void init() {

		if (!InternetConnected.isOnline(this))
			Toast.makeText(getApplicationContext(), R.string.msg_sem_internet, Toast.LENGTH_SHORT).show();
		else {
			getInfoRadio();
			splashCron();

		}
	}

	private void splashCron() {
		new Thread() {
			public void run() {
				try {
					// 3000 ms gives the splash a fixed three-second display before navigation, on
					// this background thread rather than the UI thread.
					Thread.sleep(3000);
					startActivity(new Intent(getApplicationContext(), CustomDrawerLayout.class));
					finish();
					interrupted();
				} catch (InterruptedException e) {
					Log.e("splashCron", "Exception: ", e);
				}
			}
		}.start();
	}

	private void getInfoRadio() {

		// Cria o RadioDAO
		RadioDAO radioDao = new RadioDAO();
		ApplicationController request = radioDao.findInfoRadio(new RadioAdapter() {
			public void getInfoRadio(ConfiguracaoAppRadios obj) {
				// A null configuration leaves RadiosConfig.CONFIG_RADIO as it was and creates no
				// preference session.
				if (obj != null) {
					// Stored in a static field so the contact and radio screens can read it later.
					RadiosConfig.CONFIG_RADIO = obj;
					SessionRadio.createPreferenceSession(getApplicationContext());
				}
			}
		});

		// The request only runs once added to the queue; the callback above fires later,
		// asynchronously.
		CustomVolleySingleton.getInstance().addToRequestQueue(request);

	}

}
