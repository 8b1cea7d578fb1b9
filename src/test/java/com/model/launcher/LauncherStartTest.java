package com.model.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {
    @Test
    public void showsFavorites() {
        LauncherModel.getDatabase(RuntimeEnvironment.getApplication()).execSQL(
                "INSERT INTO favorites (title, intent, screen, cellX, cellY) VALUES ('Clock', '#Intent;component=com.x/.Clock;end', 0, 1, 2)");
        Launcher launcher = Robolectric.buildActivity(Launcher.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup().get();
        CellLayout page = launcher.mWorkspace.getScreenWithId(0);
        TextView item = (TextView) page.getChildAt(1, 2);
        assertNotNull(item);
        assertEquals("Clock", item.getText().toString());
    }
}
