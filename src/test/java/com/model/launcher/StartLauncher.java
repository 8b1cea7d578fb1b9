package com.model.launcher;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android starts a home app and prints what the screen shows:
 * mvn -q test -Dtest=StartLauncher [-Dlauncher.sql=rows.sql]
 * The optional SQL file runs on the app's database first, e.g. to add rows to favorites.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartLauncher {
    @Test
    public void start() throws Exception {
        String sql = System.getProperty("launcher.sql");
        if (sql != null) {
            for (String statement : new String(Files.readAllBytes(Paths.get(sql))).split("(?m);\\s*$")) {
                if (!statement.trim().isEmpty()) {
                    LauncherModel.getDatabase(org.robolectric.RuntimeEnvironment.getApplication()).execSQL(statement);
                }
            }
        }
        Launcher launcher = Robolectric.buildActivity(Launcher.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup().get();
        View terms = launcher.findViewById(com.model.s10.launcher.R.id.terms_view);
        if (terms.getVisibility() == View.VISIBLE) {
            show(launcher, "launcher-terms");
            launcher.findViewById(com.model.s10.launcher.R.id.terms_agree).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        show(launcher, "launcher");
    }

    private static void show(Launcher launcher, String name) throws Exception {
        View root = launcher.getWindow().getDecorView();
        System.out.println("== " + name + " screen:");
        print(root, "");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/" + name + ".png");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (view.getTag() instanceof ItemInfo || !text.isEmpty() || view instanceof CellLayout) {
            System.out.println(indent + view.getClass().getSimpleName() + text
                    + (view.getTag() instanceof ItemInfo ? " " + view.getTag() : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
