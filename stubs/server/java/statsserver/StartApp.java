/*
 * The start command (see README): starts the stand-in stats server on 127.0.0.1, points the JVM's
 * proxy at it, runs the app in Robolectric from its launcher activity in the application MyApp,
 * lets the splash finish, follows each screen it opens and prints that screen's name and visible
 * texts, then stops the server. With -Dmobile=... -Dpassword=... it logs in on the login screen
 * and walks the main screen's four tabs.
 */
package statsserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norderix.qiaoqudao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StatsServer server = new StatsServer(0, StatsServer.DATA_FILE);
        int port = server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage("com.norderix.qiaoqudao");
            String launcher = org.robolectric.RuntimeEnvironment.getApplication()
                    .getPackageManager().resolveActivity(launch, 0).activityInfo.name;
            Activity screen = open(Class.forName(launcher).asSubclass(Activity.class), launch);
            String mobile = System.getProperty("mobile");
            while (screen != null) {
                print(screen);
                if (screen.getClass().getSimpleName().equals("LoginActivity") && mobile != null) {
                    ((EditText) screen.findViewById(R.id.et_phone)).setText(mobile);
                    ((EditText) screen.findViewById(R.id.et_pwd)).setText(System.getProperty("password", ""));
                    screen.findViewById(R.id.tv_login).performClick();
                    mobile = null;
                } else if (screen.getClass().getSimpleName().equals("MainActivity")) {
                    for (int tab : new int[]{R.id.ll_play, R.id.ll_personal, R.id.ll_content}) {
                        screen.findViewById(tab).performClick();
                        idle(2);
                        print(screen);
                    }
                }
                idle(3);
                Intent next = shadowOf(screen).getNextStartedActivity();
                screen = next == null ? null : open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            }
        } finally {
            server.stop();
        }
    }

    private static Activity open(Class<? extends Activity> type, Intent intent) throws Exception {
        Activity activity = launch(type, intent);
        idle(3);
        return activity;
    }

    /**
     * Creates, starts, resumes and lays out an activity. A device does all that in one go, before
     * any reply posted meanwhile runs; a sync barrier on the main queue holds such replies back
     * here likewise (frames are asynchronous messages and pass it).
     */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) throws Exception {
        MessageQueue queue = Looper.getMainLooper().getQueue();
        int token = (Integer) MessageQueue.class.getMethod("postSyncBarrier").invoke(queue);
        try {
            return Robolectric.buildActivity(type, intent).setup().get();
        } finally {
            MessageQueue.class.getMethod("removeSyncBarrier", int.class).invoke(queue, token);
        }
    }

    /** Runs the main looper for a while, so replies, animations and delayed work come in. */
    private static void idle(int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println(texts);
    }

    private static void collect(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
