/*
 * Boots the launcher as a home activity, optionally after running a SQL file on its database,
 * agrees to the terms screen if it shows, then prints the visible view tree and renders the window
 * to a PNG. It is meant for looking at the app by hand, since it asserts nothing. Native graphics
 * mode is what lets the draw call produce real pixels.
 */
package com.model.launcher;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.model.s10.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the app as Android starts a home app, prints what its screen shows and saves it to
 * target/launcher.png: mvn -q test -Dtest=StartLauncher [-Dlauncher.sql=rows.sql]. The SQL file
 * runs on the app's database first, e.g. to add rows to favorites.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartLauncher {
    @Test
    public void start() throws Exception {
        String sql = System.getProperty("launcher.sql");
        // With multiline mode, the pattern splits only where a semicolon ends a line, allowing
        // trailing spaces. So "INSERT ...;\nUPDATE ...;" yields two statements, while a semicolon
        // inside a line stays part of its statement. Blank pieces, such as the one after the last
        // semicolon, are skipped.
        for (String statement : sql == null ? new String[0] : Files.readString(Paths.get(sql)).split("(?m);\\s*$")) {
            if (!statement.isBlank()) {
                LauncherModel.getDatabase(org.robolectric.RuntimeEnvironment.getApplication()).execSQL(statement);
            }
        }
        Launcher launcher = Robolectric.buildActivity(Launcher.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup().get();
        TestUtil.awaitTasks();
        // The terms view would cover the desktop, so it is accepted before the screen is captured.
        if (launcher.findViewById(R.id.terms_view).getVisibility() == View.VISIBLE) {
            System.out.println("The terms show first; agreeing to them.");
            launcher.findViewById(R.id.terms_agree).performClick();
        }
        View root = launcher.getWindow().getDecorView();
        print(root, "");
        // The bitmap has the decor view's laid-out size. PNG is lossless, so the quality argument
        // 100 has no effect on the output.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/launcher.png");
    }

    /**
     * Walks the tree depth first, adding two spaces of indent per level. An invisible view is
     * skipped together with all its children. Only TextViews, printed with their text, and
     * CellLayouts are printed, each with its tag when the tag is an ItemInfo.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView || view instanceof CellLayout) {
            System.out.println(indent + view.getClass().getSimpleName()
                    + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "")
                    + (view.getTag() instanceof ItemInfo ? " " + view.getTag() : ""));
        }
        // Putting the instanceof test in the loop condition makes a leaf view run zero iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
