/*
 * The class runs one launch and prints where the app ends up. main runs it through JUnitCore and
 * turns the result into the exit status. start finds the launcher activity through the package
 * manager and starts it. It then keeps starting whatever activity the app asks for next, until
 * none is asked for within the wait. print walks the final screen's views depth first.
 */
package com.easy.he;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.FileOutputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;

/**
 * The start command: the stand-in server up, the launcher activity started under Robolectric,
 * each screen it opens followed, and the last screen's views printed (and drawn to the PNG named
 * by -Dpng=FILE).
 */
public class StartApp extends AppTestBase {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartApp.class);
        // Failures go to stderr with their full trace, and the exit status is 0 on success and 1
        // otherwise, so a calling shell can check the run.
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match, and it throws when the package declares no launcher
        // activity.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        // The resolved activity is set as the intent's component, because start reads the class
        // name from it.
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Activity activity = start(launcher);
        // Each round starts the activity the previous one asked for. The loop stops once a whole
        // wait passes with no new request.
        for (Intent next = nextAfterWaiting(); next != null; next = nextAfterWaiting()) {
            activity = start(next);
        }
        System.out.println("Screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "  ");
        String png = System.getProperty("png");
        if (png != null) {
            View root = activity.getWindow().getDecorView();
            // The decor view has its measured size only after visible(); createBitmap throws on a
            // zero width or height.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Drawn to " + png);
        }
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent needs an explicit component, or getComponent() gives null.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("Started " + type.getSimpleName());
        // visible() attaches the window, so views report isShown() and have a size, which print
        // and the PNG both need.
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    private static Intent nextAfterWaiting() throws InterruptedException {
        // Thirty rounds give about 3 s of main-looper time and 1.5 s of real sleep, which lets
        // answers from OkHttp's threads arrive.
        for (int i = 0; i < 30; i++) {
            Shadows.shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = nextStarted();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static void print(View view, String indent) {
        // A hidden view is skipped together with its whole subtree.
        if (!view.isShown()) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            // Prints the id's entry name, for example " #tvTitle".
            line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            line.append(" \"").append(text.getText()).append('"');
            if (view instanceof EditText && text.getHint() != null) {
                line.append(" hint=\"").append(text.getHint()).append('"');
            }
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
