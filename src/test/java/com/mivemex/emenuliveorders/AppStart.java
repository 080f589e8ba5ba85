package com.mivemex.emenuliveorders;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): starts the stub server, launches the app from its launcher intent and
 * lets it run; each activity that comes to the front is printed with the texts of its visible views
 * and saved as target/screens/NN-Name.png (drawn by Robolectric's native graphics, which exist for
 * x86_64 Linux; elsewhere the images stay blank). Run time: -Dstart.seconds (default 20).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h780dp-mdpi")
public class AppStart {

    @Test
    public void run() throws Exception {
        AppDriver driver = new AppDriver();
        System.out.println("Stub server: " + driver.server.url());
        File screens = new File("target/screens");
        screens.mkdirs();
        for (File old : screens.listFiles()) {
            old.delete();
        }
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("start.seconds", 20);
        Activity shown = null;
        int count = 0;
        try {
            driver.launch();
            while (System.currentTimeMillis() < end) {
                driver.run(300); // lets the new front activity's first loads arrive
                Activity front = driver.current();
                if (front != null && front != shown) {
                    shown = front;
                    View root = front.getWindow().getDecorView();
                    StringBuilder texts = new StringBuilder();
                    collectTexts(root, texts);
                    File png = new File(screens, String.format("%02d-%s.png", ++count, front.getClass().getSimpleName()));
                    save(root, png);
                    System.out.println("=== " + front.getClass().getName() + "  (" + png.getPath() + ")\n" + texts);
                }
            }
        } finally {
            driver.close();
        }
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText();
            if (text.length() == 0 && view instanceof EditText && textView.getHint() != null) {
                text = "[" + textView.getHint() + "]";
            }
            if (text.length() > 0) {
                out.append("  ").append(text.toString().replace("\n", " | ")).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    private static void save(View root, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
