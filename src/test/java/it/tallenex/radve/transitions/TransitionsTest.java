/*
 * Drives the tween-based alpha, slide and scale transitions through a TweenManager stepped by
 * hand. It also checks the frame-stepped alpha effect, the two-entity scroll, and the random and
 * font behaviours. Manager updates of 0.5 s bring each one-second tween exactly to its halfway
 * point, showing that progress is linear.
 */
package it.tallenex.radve.transitions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import it.tallenex.radve.accessors.SpriteAccessor;
import it.tallenex.radve.behaviours.FontBehaviour;
import it.tallenex.radve.behaviours.RandomBehaviour;
import it.tallenex.radve.entities.Entity;
import it.tallenex.radve.transitions.Transition.TransitionType;

import org.junit.BeforeClass;
import org.junit.Test;

public class TransitionsTest {

    @BeforeClass
    public static void registerAccessor() {
        Tween.registerAccessor(Entity.class, new SpriteAccessor());
    }

    @Test
    public void tweenedTransitionsChangeTheEntityAndRepeatWhenSet() {
        TweenManager manager = new TweenManager();
        Entity once = new Entity(100, 50, 40, 20);
        Entity forever = new Entity(0, 0, 40, 20);
        TransitionAlpha fadeOnce = new TransitionAlpha(SpriteAccessor.ALPHA, false);
        // The second flag makes the fade repeat; both fades go to alpha 1 over one second.
        TransitionAlpha fadeForever = new TransitionAlpha(SpriteAccessor.ALPHA, true);
        for (TransitionAlpha fade : new TransitionAlpha[] {fadeOnce, fadeForever}) {
            fade.setTargetAlpha(1);
            fade.setDuration(1);
        }
        fadeOnce.start(once, manager);
        fadeForever.start(forever, manager);
        TransitionSlide slide = new TransitionSlide(SpriteAccessor.POSITION_XY, false);
        // The slide moves the entity down by 40 and 10: x from 100 to 60 and y from 50 to 40,
        // halfway at 80 and 45.
        slide.setTargetX(40);
        slide.setTargetY(10);
        slide.setDuration(1);
        slide.start(once, manager);
        TransitionScale scale = new TransitionScale(SpriteAccessor.SCALE_XY, false);
        // The scale takes the 40x20 entity toward 20x10, so halfway it is 30x15.
        scale.setScaleX(20);
        scale.setScaleY(10);
        scale.setDuration(1);
        scale.start(once, manager);

        manager.update(0.5f);
        assertEquals(0.5f, once.getAlpha(), 1e-4);
        assertEquals(80, once.getX(), 1e-3);
        assertEquals(45, once.getY(), 1e-3);
        assertEquals(30, once.getWidth(), 1e-3);
        assertEquals(15, once.getHeight(), 1e-3);
        manager.update(0.5f);
        assertEquals(1, once.getAlpha(), 1e-4);
        assertEquals(60, once.getX(), 1e-3);

        // Each goes back once after a second's pause; only the repeating one comes again.
        for (int i = 0; i < 8; i++) manager.update(0.5f);
        // Ten updates make five seconds: up by 1 s, paused until 2 s, back to 0 by 3 s; the
        // repeating fade pauses again and is back at 1 by 5 s.
        assertEquals(0, once.getAlpha(), 1e-4);
        assertEquals(1, forever.getAlpha(), 1e-4);
    }

    @Test
    public void effectAlphaStepsThroughItsQueueAndRestarts() {
        TransitionEffectAlpha effect = new TransitionEffectAlpha();
        effect.addTransition(TransitionType.FadeIN);
        effect.addTransition(TransitionType.FadeOUT);
        effect.setStep(0.3f);
        effect.setCurrentAlpha(0.2f);
        effect.restart();
        // From 0.2 in steps of 0.3: FadeIN rises to 0.8 and caps 1.1 at 1, then FadeOUT falls to
        // 0.1, floors -0.2 at 0, and stays at 0 once the queue is done.
        float[] expected = {0.5f, 0.8f, 1, 0.7f, 0.4f, 0.1f, 0, 0};
        for (int round = 0; round < 2; round++) {
            for (float alpha : expected) {
                effect.update();
                assertEquals(alpha, effect.getCurrentAlpha(), 1e-4);
            }
            // restart returns to the alpha set by setCurrentAlpha, so the second round repeats the
            // first.
            effect.restart();
            assertEquals(0.2f, effect.getCurrentAlpha(), 1e-4);
        }
    }

    @Test
    public void scrollMovesBothEntitiesAndWrapsThem() {
        TransitionScroll scroll = new TransitionScroll();
        Entity first = new Entity(420, 0, 50, 10);
        Entity second = new Entity(0, 0, 50, 10);
        scroll.setEntity1(first);
        scroll.setEntity2(second);
        // Setting the second entity puts it at -525, which is the left edge -475 less its width of
        // 50.
        assertEquals(-525, second.getX(), 0);

        scroll.update();
        assertEquals(-525, first.getX(), 0);
        // One update moves each entity by 60, as the second goes from -525 to -465; the first, at
        // 420, comes back round to -525.
        assertEquals(-465, second.getX(), 0);
    }

    @Test
    public void randomBehaviourWalksWithinItsRange() {
        Entity entity = new Entity(50, 0, 10, 10);
        entity.attachBehaviour(new RandomBehaviour(0, 100, 50));
        boolean moved = false;
        for (int i = 0; i < 1000; i++) {
            float before = entity.getX();
            entity.update();
            // Each update moves the entity by at most 1 and never takes it outside 0 to 100.
            assertTrue(Math.abs(entity.getX() - before) <= 1);
            assertTrue(entity.getX() >= 0 && entity.getX() <= 100);
            moved |= entity.getX() != before;
        }
        assertTrue(moved);
    }

    @Test
    public void fontBehaviourCountsUpToItsCharactersWithOneCounter() throws Exception {
        FontBehaviour typing = new FontBehaviour(1, 20L, 3);
        typing.start();
        for (int i = 0; i < 100 && typing.getCurrentCharacter() < 3; i++) Thread.sleep(20);
        // The extra wait shows that the count stops at 3 instead of running on.
        Thread.sleep(100);
        assertEquals(3, typing.getCurrentCharacter());
        // A counter that finished on its own counts again when started.
        typing.start();
        for (int i = 0; i < 100 && typing.getCurrentCharacter() < 3; i++) Thread.sleep(20);
        assertEquals(3, typing.getCurrentCharacter());

        // After a restart one thread counts, at most a step per 100 ms.
        FontBehaviour counter = new FontBehaviour(1, 100L, 100);
        counter.start();
        Thread.sleep(250);
        long restartedAt = System.nanoTime();
        counter.restart();
        Thread.sleep(1000);
        int counted = counter.getCurrentCharacter();
        // Over about 1000 ms one counter reaches at most 10 steps, plus 2 of slack; a second
        // thread still counting would go past that.
        assertTrue(counted <= (System.nanoTime() - restartedAt) / 100_000_000 + 2);
        // Stopping ends the counting thread before the test finishes.
        counter.stop();
    }
}
