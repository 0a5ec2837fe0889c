/*
 * Checks, under Robolectric, that clicking the first entry in the settings activity's list opens a
 * dialog titled "Info". It also checks that the dialog's text switcher steps through a fixed
 * sequence of lines and wraps back to the first. The main looper is advanced in virtual time, so
 * the switcher's timed changes run without real waiting.
 */
package it.tallenex.skywindowlivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperSettingsTest {

    @Test
    public void aboutOpensADialogThatCyclesItsLines() {
        LiveWallpaperSettings activity = Robolectric.buildActivity(LiveWallpaperSettings.class).setup().get();
        ListView list = activity.getListView();
        // Passing the adapter's own view for position 0 mimics a tap on the first list item.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Info", shadowOf(dialog).getTitle().toString());
        TextSwitcher switcher = dialog.findViewById(R.id.about_textswitcher);

        // A one-millisecond idle runs the tasks that are already due, so the first line is in
        // place before the first check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        for (String line : new String[] {"SkyWindow", "by Brightleaf", "hello@brightleaf.example", "SkyWindow"}) {
            // Robolectric's switcher keeps its own index, so the line set last is found among both views.
            String shown = ((TextView) switcher.getChildAt(0)).getText() + "|" + ((TextView) switcher.getChildAt(1)).getText();
            assertTrue(shown, shown.contains(line));
            // Each step expects one line change per six virtual seconds; the fourth expected line
            // equals the first, which shows the sequence wraps around.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        }
    }
}
