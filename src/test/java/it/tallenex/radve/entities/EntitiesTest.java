/*
 * Exercises entities, sprites, animations, buttons and audio on the headless backend, drawing into
 * a mock SpriteBatch that records each call. setUp empties the static entity collector and swaps
 * Gdx.audio for a mock, which restoreAudio puts back. Drawn textures are checked through the
 * vertex-array draw call that sprites and fonts end in. Timing tests wait on the timers behind
 * long presses using sleeps and latches.
 */
package it.tallenex.radve.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import it.tallenex.radve.GdxTestSupport;
import it.tallenex.radve.entities.Entity.Position;
import it.tallenex.radve.helpers.EntityCollector;
import it.tallenex.radve.listeners.ButtonListener;
import it.tallenex.radve.managers.FontManager;
import it.tallenex.radve.objects.Item;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.mockito.InOrder;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class EntitiesTest {

    private static final String ART = "data/skywindow.png";

    private final SpriteBatch batch = mock(SpriteBatch.class);
    private Audio audio;

    @Before
    public void setUp() {
        GdxTestSupport.init();
        // The collector is static, so entities from earlier tests would otherwise be counted.
        EntityCollector.getEntities().clear();
        audio = Gdx.audio;
        Gdx.audio = mock(Audio.class);
    }

    @After
    public void restoreAudio() {
        Gdx.audio = audio;
    }

    private void verifyDrawn(Texture texture) {
        // Sprite and BitmapFont hand the batch a texture plus a vertex array, an offset and a
        // count.
        verify(batch).draw(eq(texture), any(float[].class), anyInt(), anyInt());
    }

    @Test
    public void entitiesJoinTheCollectorMoveAndArePlaced() {
        Entity entity = new Entity(10, 20, 100, 50);
        // The false flag keeps an entity out of the collector.
        Entity loose = new Entity(0, 0, 100, 50, false);
        assertTrue(EntityCollector.getEntities().contains(entity));
        assertFalse(EntityCollector.getEntities().contains(loose));

        entity.setX(30);
        entity.setY(40);
        // Each move keeps the position from before it: setX from 10 to 30 leaves 10 as the
        // previous x.
        assertEquals(10, entity.getPrevPositionX(), 0);
        assertEquals(20, entity.getPrevPositionY(), 0);
        entity.translateX(5);
        entity.translateY(-2);
        assertEquals(30, entity.getPrevPositionX(), 0);
        assertEquals(40, entity.getPrevPositionY(), 0);

        entity.setPosition(Position.LeftTop);
        // On the 950x540 landscape centred on the origin, LeftTop is x -475 and y 270 - 50 = 220
        // for an entity 50 high.
        assertEquals(-475, entity.getX(), 0);
        assertEquals(220, entity.getY(), 0);
        entity.setPosition("RightBottom");
        // The string form names the same position: x 475 - 100 = 375, y -270.
        assertEquals(375, entity.getX(), 0);
        assertEquals(-270, entity.getY(), 0);
        entity.setPosition(Position.Center);
        // Center puts the entity's middle at the origin: minus half of 100 and minus half of 50.
        assertEquals(-50, entity.getX(), 0);
        assertEquals(-25, entity.getY(), 0);
    }

    @Test
    public void containmentChecks() {
        Entity entity = new Entity(-90, 10, 100, 50);
        assertTrue(entity.isContained(800, 600));
        assertFalse(entity.isContainedLazy(80, 600));
        entity.setX(-101);
        // Moving the left edge from -90 to -101 turns isContained false while isContainedLazy
        // still holds.
        assertFalse(entity.isContained(800, 600));
        assertTrue(entity.isContainedLazy(800, 600));
        entity.setY(-5000);
        // isContainedLazyY accepts -5000 but not 601 with a bound of 600.
        assertTrue(entity.isContainedLazyY(600));
        entity.setY(601);
        assertFalse(entity.isContainedLazyY(600));
    }

    @Test
    public void aHeldPressBecomesALongPress() throws Exception {
        Entity held = new Entity(0, 0, 10, 10);
        Entity released = new Entity(0, 0, 10, 10);
        held.isPressed(true);
        released.isPressed(true);
        // Releasing a press cancels its timer, so this entity never becomes long-pressed.
        released.isPressed(false);
        Thread.sleep(400);
        held.isPressed(false);
        Thread.sleep(200);
        CountDownLatch longPress = new CountDownLatch(1);
        long[] firedAt = new long[1];
        held.setEntityListener(e -> {
            firedAt[0] = System.nanoTime();
            longPress.countDown();
        });
        long pressedAt = System.nanoTime();
        held.isPressed(true);
        assertTrue(longPress.await(3, TimeUnit.SECONDS));
        // Only the second press's timer fires, a second after that press.
        assertTrue(firedAt[0] - pressedAt >= TimeUnit.MILLISECONDS.toNanos(900));
        assertTrue(held.isLongPressed());
        Thread.sleep(200);
        // released was let go at once, so after well over a second it is still not long-pressed.
        assertFalse(released.isLongPressed());

        // Once its timer has fired, a later start arms a new one.
        CountDownLatch again = new CountDownLatch(1);
        held.setEntityListener(e -> again.countDown());
        held.start();
        assertTrue(again.await(3, TimeUnit.SECONDS));
    }

    @Test
    public void drawsItsTextWithTheSharedFontAndItsDebugOutline() {
        Entity entity = new Entity(0, 0, 100, 50);
        entity.setText("Hi");
        entity.draw(batch);
        verifyDrawn(FontManager.getInstance().getFont().getRegion().getTexture());

        ShapeRenderer shapes = mock(ShapeRenderer.class);
        entity.drawDebug(shapes);
        verify(shapes).begin(ShapeRenderer.ShapeType.Line);
        verify(shapes).rect(0, 0, 100, 50);
    }

    @Test
    public void spritesAreCentredAndAnimationsStepThroughTheirFrames() {
        // The last argument chooses whether the sprite entity joins the collector; new
        // Entity(sprite) joins as well.
        SpriteEntity sprite = new SpriteEntity(0, 0, 64, 32, ART, true);
        new SpriteEntity(0, 0, 64, 32, ART, false);
        Entity plain = new Entity(sprite.getSprite());
        assertEquals(Arrays.asList(sprite, plain), EntityCollector.getEntities());
        // A 64x32 sprite at 0,0 is centred: x -32, y -16.
        assertEquals(-32, sprite.getX(), 0);
        assertEquals(-16, sprite.getY(), 0);
        sprite.draw(batch);
        verifyDrawn(sprite.getSprite().getTexture());
        sprite.translateX(25);
        sprite.draw(batch);
        // Both draws hand the batch the sprite's one vertex array, which now holds the last draw.
        verify(batch, atLeastOnce()).draw(any(Texture.class), argThat((float[] v) -> v[0] == -7f), eq(0), eq(20));

        Graphics graphics = Gdx.graphics;
        Gdx.graphics = mock(Graphics.class);
        // Each draw advances the animation by this mocked frame time of 0.5 s.
        when(Gdx.graphics.getDeltaTime()).thenReturn(0.5f);
        try {
            // Frames last 0.5 s and are cut two across and one down from the art; they are drawn
            // 64x64 centred on 0,0, so at -32,-32.
            AnimationEntity walk = new AnimationEntity(0.5f, ART, 2, 1, 0, 0, 64, 64, true);
            walk.loadTextures();
            Object[] frames = walk.getAnimation().getKeyFrames();
            assertEquals(2, frames.length);
            walk.draw(batch);
            walk.draw(batch);
            InOrder order = inOrder(batch);
            // Time is advanced before the frame is picked: 0.5 s gives frame 1, and 1.0 s, two
            // frame lengths, wraps back to frame 0.
            order.verify(batch).draw((TextureRegion) frames[1], -32f, -32f, 64f, 64f);
            order.verify(batch).draw((TextureRegion) frames[0], -32f, -32f, 64f, 64f);
        } finally {
            Gdx.graphics = graphics;
        }
    }

    @Test
    public void buttonsDrawTheirStatePlayTheirSoundAndCallTheirListener() {
        Sound click = mock(Sound.class);
        // Every new sound is the mock click, so its playing can be verified.
        when(Gdx.audio.newSound(any())).thenReturn(click);
        Item item = new Item(0, 0, 64, 32, ART, ART);
        item.setSound(new SoundEntity("data/click.wav", "click"));
        ButtonListener listener = mock(ButtonListener.class);
        item.setButtonListner(listener);

        item.draw(batch);
        verifyDrawn(item._buttonNormal.getSprite().getTexture());
        // The normal state draws the first art and plays nothing.
        verify(click, never()).play();

        item.isPressed(true);
        item.draw(batch);
        verifyDrawn(item._buttonPressed.getSprite().getTexture());
        // Drawing while pressed shows the pressed sprite and plays the click once.
        verify(click).play();
        item.press();
        // press() hands the item itself to the button listener.
        verify(listener).ButtonPressed(item);
        item.isPressed(false);

        assertTrue(item.canDrag());
        // An item starts draggable and in slot -1.
        assertEquals(-1, item.getSlotNumber());
    }

    @Test
    public void soundsAndMusicLoadThroughLibgdxAudio() {
        Music theme = mock(Music.class);
        // Only the exact path gets the mock music, which shows that MusicEntity loads the path it
        // was given.
        when(Gdx.audio.newMusic(argThat((FileHandle f) -> f.path().equals("data/theme.ogg")))).thenReturn(theme);
        assertSame(theme, new MusicEntity("data/theme.ogg", "theme").getMusic());
        new SoundEntity("data/click.wav", "click");
        // SoundEntity loads through Gdx.audio.newSound with its path unchanged.
        verify(Gdx.audio).newSound(argThat((FileHandle f) -> f.path().equals("data/click.wav")));
    }
}
