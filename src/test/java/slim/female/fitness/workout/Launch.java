/*
 * Rather than checking behaviour, start walks the app's real startup path. It resolves the
 * launcher activity from the manifest and then follows up to ten further activity starts, giving
 * each screen two seconds of simulated looper time. NATIVE graphics mode makes the final window
 * draw real pixels into the bitmap. open turns each intent into a built, visible activity, and
 * printTexts walks the final view tree depth first.
 */
package slim.female.fitness.workout;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Robolectric stands in for the device. This does the host's part only: it starts the
 * launcher activity that the manifest names, with the app's Application, runs the main looper,
 * follows the activities that the app starts, prints the texts of the screen it ends on and writes
 * target/screen.png. Run it with the start command of the README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // resolveActivity returns null when nothing in the package answers MAIN with the LAUNCHER
        // category.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
        if (launcher == null) {
            throw new AssertionError("the manifest names no launcher activity");
        }
        intent.setClassName(app, launcher.activityInfo.name);
        Activity activity = open(intent);
        // At most ten hops, so a chain of screens that keeps starting others still ends. A null
        // intent, or one with no component such as an implicit view intent, ends the walk on the
        // current screen.
        for (int i = 0; i < 10; i++) {
            // Two simulated seconds per screen let timed moves, such as a splash delay, fire
            // before the next start is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            activity = open(next);
        }
        // Runs whatever is still due so the final screen has settled before it is read and drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        printTexts(root);
        // Uses the decor view's laid-out size. The visible() call in open is what attaches and
        // lays out the window.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The relative path resolves against the working directory, so a target directory must
        // exist there.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/screen.png (" + root.getWidth() + "x" + root.getHeight() + ")");
    }

    private static Activity open(Intent intent) {
        Class<? extends Activity> type;
        try {
            // Loads the class the intent names and requires it to be an Activity. A class not on
            // the test classpath becomes an assertion error with the loader's message.
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("the start path does not compile yet: " + e.getMessage());
        }
        System.out.println("Starting " + type.getName());
        // setup runs create through resume, and visible() attaches the window so it gets a size.
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped along with its whole subtree, so only what the
        // screen shows is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are left out, so labels without text add no blank lines.
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
