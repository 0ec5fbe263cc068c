/*
 * Starts the app the way a user would and records its first screen. A replacement backend is
 * started only when the "peihuotong.server" property is unset, and its url is then put into that
 * property, so the app and the printout read the same address. The launch activity is resolved
 * from the manifest and set up under Robolectric. The main looper then gets about two seconds of
 * turns, after which the visible texts are printed and the decor view is drawn into
 * target/screen.png.
 */
package com.pelnodor.peihuotong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import server.ShopServer;

/**
 * Starts the app as a user would: the backend replacement (unless "peihuotong.server" already
 * points at one), then the launcher activity under Robolectric. Prints the texts of the first
 * screen and saves it as target/screen.png. Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {
    @Test
    public void start() throws Exception {
        ShopServer server = null;
        // An address that is already set is kept and no server is started, so server stays null
        // and nothing is stopped at the end.
        if (System.getProperty("peihuotong.server") == null) {
            server = ShopServer.start(0);
            System.setProperty("peihuotong.server", server.url());
        }
        System.out.println("backend: " + System.getProperty("peihuotong.server"));
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class named by the launch intent is loaded by name; asSubclass throws
        // ClassCastException if it is not an Activity, and setup() takes it through create, start
        // and resume.
        Activity activity = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // 100 rounds of a 20 ms sleep, each followed by idling the main looper, about 2 seconds in
        // all, let replies from background threads reach the main thread and be drawn.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        for (String text : AppTest.texts(root)) {
            if (!text.isEmpty()) {
                System.out.println(text);
            }
        }
        // The bitmap takes the decor view's laid-out size; a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, resolved against the working directory; the target directory must exist
        // or FileOutputStream throws.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
        if (server != null) {
            server.stop();
        }
    }
}
