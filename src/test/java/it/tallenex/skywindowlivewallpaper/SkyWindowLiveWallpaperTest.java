/*
 * Drives the libGDX wallpaper listener against the mocked GL20 from GdxTestSupport. A 950x540
 * resize must register eight clouds in the shared EntityCollector. Rendering must then move them
 * upward, after a first frame wraps them below the view. Drawing must go through a camera zoomed
 * to 0.8, and a second resize must not build a new shader program. The collector is static, so it
 * is cleared first to drop entities left by other tests.
 */
package it.tallenex.skywindowlivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyBoolean;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.graphics.GL20;

import it.tallenex.radve.GdxTestSupport;
import it.tallenex.radve.entities.Entity;
import it.tallenex.radve.helpers.EntityCollector;

import org.junit.Test;
import org.mockito.ArgumentCaptor;

import java.util.ArrayList;
import java.util.List;

public class SkyWindowLiveWallpaperTest {

    @Test
    public void cloudsRiseAndComeBackBelowTheView() {
        GL20 gl = GdxTestSupport.init();
        EntityCollector.getEntities().clear();
        SkyWindowLiveWallpaper wallpaper = new SkyWindowLiveWallpaper();

        wallpaper.resize(950, 540);
        // Copying the list keeps the same cloud instances, so later frames can be checked against
        // the positions recorded here.
        List<Entity> clouds = new ArrayList<Entity>(EntityCollector.getEntities());
        assertEquals(8, clouds.size());

        // The clouds start far above the view, so the first frame brings each back below it.
        wallpaper.render();
        float[] before = new float[clouds.size()];
        for (int i = 0; i < clouds.size(); i++) {
            Entity cloud = clouds.get(i);
            // The range of plus or minus 475 is half the 950 width, and y from -540 up to 0 is one
            // view height below the origin, so the view is taken as centred on 0.
            assertTrue(cloud.getX() >= -475 && cloud.getX() <= 475);
            assertTrue(cloud.getY() >= -540 && cloud.getY() < 0);
            before[i] = cloud.getY();
        }

        wallpaper.render();
        for (int i = 0; i < clouds.size(); i++) {
            assertTrue(clouds.get(i).getY() > before[i]);
        }

        // The batch draws through the camera zoomed to 0.8.
        ArgumentCaptor<float[]> matrix = ArgumentCaptor.forClass(float[].class);
        verify(gl, atLeastOnce()).glUniformMatrix4fv(anyInt(), anyInt(), anyBoolean(), matrix.capture(), anyInt());
        // The first element of an orthographic projection is 2 / (width × zoom), so 2 / (950 ×
        // 0.8) = 2 / 760 ≈ 0.00263; getValue takes the last captured upload.
        assertEquals(2 / (950 * 0.8f), matrix.getValue()[0], 1e-6f);

        // A later resize keeps the batch, so no second shader program is made.
        clearInvocations(gl);
        wallpaper.resize(540, 950);
        verify(gl, never()).glCreateProgram();
    }
}
