/*
 * The host's part, in place of a device: starts the server stub, launches the app's launcher
 * activity under Robolectric as the manifest declares it, follows it to the screens it opens,
 * prints what each screen shows and draws each one to target/screens/*.png. It ends by itself and
 * stops the server. Run it with the README's start command; it is not one of the tests.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.milalio.jiekuanwang.jisuban.BuildConfig;
import com.milalio.jiekuanwang.jisuban.R;
import com.milalio.jiekuanwang.jisuban.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static final File SCREENS = new File("target/screens");

    @Test
    public void start() throws Exception {
        TestServer.start();
        SCREENS.mkdirs();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        Activity screen = Robolectric.buildActivity(launchClass(launch), launch).setup().get();
        show(screen, "1-begin", screen.getWindow().getDecorView());
        // the splash goes on by itself: the guide on a first run, then the main screen
        for (int step = 2; step <= 3; step++) {
            Activity current = screen;
            TestServer.waitFor(() -> shadowOf(current).peekNextStartedActivity() != null);
            Intent next = shadowOf(current).getNextStartedActivity();
            screen = Robolectric.buildActivity(launchClass(next), next).setup().get();
            if (step == 2 && screen.findViewById(R.id.welcome_btn_start) != null) {
                show(screen, "2-guide", screen.getWindow().getDecorView());
                screen.findViewById(R.id.welcome_btn_start).performClick();
            } else {
                break;
            }
        }
        ViewPager tabs = screen.findViewById(R.id.main_vp);
        View main = screen.getWindow().getDecorView();
        TestServer.waitFor(() -> rows(main).size() >= 4);
        settle(1500); // images and the horn arrive last
        String[] names = {"home", "search", "cards", "me"};
        for (int i = 0; i < names.length; i++) {
            tabs.setCurrentItem(i, false);
            settle(200);
            show(screen, "3-main-" + names[i], ((FragmentPagerAdapter) tabs.getAdapter()).getItem(i).getView());
        }
        System.out.println("screens drawn to " + SCREENS.getAbsolutePath());
    }

    /** Lets the main looper and the network run for a while */
    private static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        TestServer.waitFor(() -> System.currentTimeMillis() > end);
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> launchClass(Intent intent) throws ClassNotFoundException {
        return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** Prints the texts and list rows of what the screen shows, and draws the screen to a PNG file */
    private static void show(Activity activity, String name, View content) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + name + ")");
        for (String row : rows(content)) System.out.println("   " + row);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(SCREENS, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The shown texts outside lists, then one line per list row */
    private static List<String> rows(View view) {
        List<String> lines = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return lines;
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            int headers = list.getAdapter() instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) list.getAdapter()).getHeadersCount() : 0;
            for (int i = 0; i < list.getCount(); i++) {
                if (i < headers) lines.addAll(rows(list.getAdapter().getView(i, null, list)));
                if (list.getItemAtPosition(i) == null) continue; // header and footer rows
                String line = String.join(" | ", texts(list.getAdapter().getView(i, null, list)));
                if (!line.isEmpty()) lines.add("- " + line);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) lines.addAll(rows(((ViewGroup) view).getChildAt(i)));
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            lines.add(((TextView) view).getText().toString());
        }
        return lines;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
