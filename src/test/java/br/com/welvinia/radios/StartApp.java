package br.com.welvinia.radios;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start of one app (the one whose manifest this run uses): the web service
 * replacement running, the launcher's activity launched, the looper and the splash thread let run,
 * the activity it starts launched in turn; it prints what it reached.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.startWebService();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = launch(launch);

        TestSupport.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Activity main = launch(shadowOf(splash).getNextStartedActivity());
        View stop = main.findViewById(app.getResources().getIdentifier("btStop", "id", app.getPackageName()));
        TestSupport.waitFor(() -> stop.getVisibility() == View.VISIBLE);
        System.out.println(main.getClass().getSimpleName() + " reached: radio \""
                + app.getSharedPreferences("Radios", 0).getString("nome", null) + "\" from the web service, RadioFrag showing "
                + ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("RadioFrag").isVisible()
                + ", stream playing (stop button shown)");
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        System.out.println("Launching " + intent.getComponent().getClassName());
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }
}
