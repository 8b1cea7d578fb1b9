/*
 * Starts the launcher the way the system starts a home app and checks that seeded favorites end up
 * on the right desktop pages and cells, folded into folders where their container says so. It also
 * checks the default visibility of the search bar, the menu button and the sliding menu. The
 * favorites are written to the database with TestUtil.addFavorite before the activity is built,
 * and awaitTasks lets the background load bind them.
 */
package com.model.launcher;

import static com.model.launcher.TestUtil.addFavorite;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.model.s10.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {
    @Test
    public void homeIntentShowsFavoritesOnTheirPagesWithSearchBarAndMenu() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Clock sits on screen 0 at cell (1, 2). Tools has no intent, item type 2, and is on
        // screen 1 at (0, 0). Camera's container is 2, which is Tools' id, so Camera must appear
        // inside that folder.
        addFavorite(app, 1, "Clock", "com.x/.Clock", -100, 0, 1, 2, 0);
        addFavorite(app, 2, "Tools", null, -100, 1, 0, 0, 2);
        addFavorite(app, 3, "Camera", "com.x/.Camera", 2, 0, 0, 0, 0);
        Launcher launcher = Robolectric.buildActivity(Launcher.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup().get();
        TestUtil.awaitTasks();

        TextView clock = (TextView) launcher.mWorkspace.getScreenWithId(0).getChildAt(1, 2);
        assertEquals("Clock", clock.getText().toString());
        assertEquals(1, ((ItemInfo) clock.getTag()).id);
        FolderIcon folder = (FolderIcon) launcher.mWorkspace.getScreenWithId(1).getChildAt(0, 0);
        assertEquals("Camera", folder.mInfo.contents.get(0).title);
        // Only the current page is visible, so screen 1 with the folder is gone while screen 0
        // shows.
        assertEquals(View.GONE, launcher.mWorkspace.getScreenWithId(1).getVisibility());
        assertEquals(View.VISIBLE, launcher.mWorkspace.getScreenWithId(0).getVisibility());
        // Camera is held in the folder's contents, so the workspace items are only Clock and
        // Tools.
        assertEquals(2, LauncherModel.sBgDataModel.workspaceItems.size());
        assertSame(launcher.mWorkspace.getViewForTag(clock.getTag()), clock);
        assertEquals(View.VISIBLE, launcher.mSearchBar.getVisibility());
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.menu_button).getVisibility());
        assertEquals(View.GONE, launcher.getSlidingMenu().getVisibility());
    }
}
