package standin.host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briterel.heshanghui.activity.MainActivity;
import com.briterel.heshanghui.activity.SplashActivity;
import com.melneno.seaage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start program (not a test): the host here is Robolectric, so the app is started the way a test
 * starts it. It starts the stand-in server, launches the launcher, agrees to the consent dialog, lets the
 * splash count down, opens each of the main screen's four tabs and prints what each shows, saving a PNG
 * of each in target/screens/ where Robolectric's native graphics can draw. Run:
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dapp.quiet=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    static final StandInServer SERVER = StandInServer.start(0);

    static {
        System.setProperty("heshanghui.host", SERVER.baseUrl());
    }

    @Test
    public void run() {
        Activity launcher = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        System.out.println("== consent dialog: " + texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        ShadowDialog.getLatestDialog().findViewById(R.id.agreeTv).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent splashIntent = shadowOf(launcher).getNextStartedActivity();
        Activity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        settle();
        show("splash", splash);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Intent mainIntent = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        String[] names = {"home", "category", "cart", "mine"};
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.commonTablayout)).getChildAt(0);
        for (int i = 0; i < names.length; i++) {
            tabs.getChildAt(i).performClick();
            settle();
            show(names[i], main);
        }
        SERVER.stop();
    }

    private static void show(String name, Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("== " + name + " (" + a.getClass().getSimpleName() + "): " + texts(root));
        try {
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   picture: target/screens/" + name + ".png");
        } catch (Throwable t) {
            System.out.println("   (no picture: " + t + ")");
        }
    }

    private static void settle() {
        for (int i = 0; i < 75; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
