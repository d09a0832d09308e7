/*
 * Starts BeginActivity, the launcher's entry, with different intents and checks which screen it
 * starts next: the guide on a first run and the main screen after it. A deep link's id is reported
 * to the stub's statistics endpoint, and on a first run the guide still follows. The guide's start
 * button leads into MainActivity and finishes the guide.
 */
package com.milalio.jiekuanwang.jisuban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.milalio.jiekuanwang.jisuban.ui.activity.BeginActivity;
import com.milalio.jiekuanwang.jisuban.ui.activity.MainActivity;
import com.milalio.jiekuanwang.jisuban.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;

/** Jobs 1 and 2: the splash and the guide */
public class LaunchTest extends AppTest {

    private Activity launch(Intent intent) {
        return Robolectric.buildActivity(BeginActivity.class, intent).setup().get();
    }

    private Intent launcherIntent() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
    }

    @Test
    public void firstRunOpensTheGuideAndLaterRunsTheMainScreen() {
        assertEquals(BeginActivity.class.getName(), launcherIntent().getComponent().getClassName());
        // The first launch goes to the guide and the second launch in the same test to
        // MainActivity, so the first run is remembered between them.
        assertEquals(WelcomeActivity.class.getName(), nextStarted(launch(launcherIntent())).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), nextStarted(launch(launcherIntent())).getComponent().getClassName());
    }

    @Test
    public void deepLinkIsCountedBeforeStarting() throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("jisuban://open?id=2"));
        Activity begin = launch(view);
        assertEquals(WelcomeActivity.class.getName(), nextStarted(begin).getComponent().getClassName());
        // The id from the jisuban link reaches the stub as the form body {id=2}; the log is read
        // only after the next screen has started.
        assertTrue(Files.readString(TestServer.LOG.toPath()).contains("/api/statistic/setstatis {id=2}"));
    }

    @Test
    public void guideLeadsIntoTheMainScreen() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The start button opens MainActivity and closes the guide.
        welcome.findViewById(R.id.welcome_btn_start).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }
}
