/*
 * Shows a portrait, title-less splash screen and, when a connection exists, fetches the radio's
 * configuration through Volley while a background timer opens the drawer screen after three
 * seconds. The fetch and the timer run independently, so the drawer may open before the
 * configuration reaches RadiosConfig.CONFIG_RADIO. When offline only a toast is shown and the
 * splash stays up.
 */
package br.com.welvinia.radios.cultura.act;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import br.com.welvinia.radios.cultura.R;
import br.com.welvinia.radios.cultura.adap.RadioAdapter;
import br.com.welvinia.radios.cultura.bean.ConfiguracaoAppRadios;
import br.com.welvinia.radios.cultura.cv.ApplicationController;
import br.com.welvinia.radios.cultura.cv.CustomVolleySingleton;
import br.com.welvinia.radios.cultura.dao.RadioDAO;
import br.com.welvinia.radios.cultura.menu.CustomDrawerLayout;
import br.com.welvinia.radios.cultura.utils.InternetConnected;
import br.com.welvinia.radios.cultura.utils.RadiosConfig;
import br.com.welvinia.radios.cultura.utils.SessionRadio;

/**
 * Classe para representar a tela de splash.
 */
public class SplashView extends Activity {
	private final String TAG = getClass().getSimpleName();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView or Android throws, so this call
		// has to stay ahead of the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		setContentView(R.layout.splash_view);
		
		init();
	}
	
	private void init() {
		// Offline, neither the request nor the timer is started, so the user stays on the splash
		// screen.
		if (!InternetConnected.isOnline(this))
			Toast.makeText(getApplicationContext(), R.string.msg_sem_internet, Toast.LENGTH_SHORT).show();
		else {
			getInfoRadio();
			splashCron();
		}
	}
	
	private void splashCron() {
		new Thread() {
			@Override
			public void run() {
				 try {
					 // Sleeping on a separate thread keeps the main thread free to draw the splash
					 // during the 3000 ms wait.
					 sleep(3000);
					 
					 startActivity(new Intent(getApplicationContext(), CustomDrawerLayout.class));
					 // Finishing removes the splash from the back stack, so Back from the drawer
					 // does not return here.
					 finish();
					 this.interrupted();
				 }
				 catch (InterruptedException e) {
					 Log.e("splashCron", "Exception: ", e);
				 }
			}
		}.start();
	}
	
	private void getInfoRadio() {
		ApplicationController app = new RadioDAO().findInfoRadio(new RadioAdapter() {
			@Override
			public void getInfoRadio(ConfiguracaoAppRadios radio) {
				// A null result leaves any earlier CONFIG_RADIO in place and skips the session
				// setup.
				if(radio != null) {
					RadiosConfig.CONFIG_RADIO = radio;
					SessionRadio.createPreferenceSession(getApplicationContext());
				}
			}
		});
		// The request only runs once it is added to the shared queue; findInfoRadio just builds
		// it.
		CustomVolleySingleton.getInstance().addToRequestQueue(app);
	}
}
