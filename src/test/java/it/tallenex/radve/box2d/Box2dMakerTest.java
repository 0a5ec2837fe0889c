/*
 * Builds bodies with Box2dMaker in a World with downward gravity and checks their shapes and
 * positions. One of the bodies is loaded from the crate.json model.
 */
package it.tallenex.radve.box2d;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import it.tallenex.radve.GdxTestSupport;

import org.junit.Test;

public class Box2dMakerTest {

    @Test
    public void bodiesJoinTheWorldWithTheirShapes() {
        // Starts libGDX before the World is created.
        GdxTestSupport.init();
        World world = new World(new Vector2(0, -10), true);

        Body circle = Box2dMaker.createCircle(world, 1, 2, 3);
        assertEquals(3, circle.getFixtureList().first().getShape().getRadius(), 1e-6);
        assertEquals(new Vector2(1, 2), circle.getPosition());
        PolygonShape box = (PolygonShape) Box2dMaker.createBox(world, 0, 0, 2, 1).getFixtureList().first().getShape();
        Vector2 corner = new Vector2();
        // Box2D's box vertices run counter-clockwise from the bottom left, so vertex 2 is the top
        // right: half-width 2, half-height 1.
        box.getVertex(2, corner);
        assertEquals(new Vector2(2, 1), corner);

        Body crate = Box2dMaker.createPhysicObjectFromModel(world, null, "crate.json", "crate", BodyDef.BodyType.StaticBody, true, null);
        // The circle, the box and the crate make three bodies.
        assertEquals(3, world.getBodyCount());
        assertEquals(2, crate.getFixtureList().size);
        PolygonShape outline = (PolygonShape) crate.getFixtureList().get(0).getShape();
        assertEquals(4, outline.getVertexCount());
        for (int i = 0; i < 4; i++) {
            // The square from 0 to 1 around its origin (0.5, 0.5), scaled by 0.1.
            outline.getVertex(i, corner);
            assertEquals(0.05f, Math.abs(corner.x), 1e-6);
            assertEquals(0.05f, Math.abs(corner.y), 1e-6);
        }
        // The second fixture is a circle whose centre sits 0.05 above the body's origin.
        CircleShape round = (CircleShape) crate.getFixtureList().get(1).getShape();
        assertEquals(0.025f, round.getRadius(), 1e-6);
        assertEquals(0.05f, round.getPosition().y, 1e-6);
        assertEquals(true, crate.getFixtureList().get(1).isSensor());
        // Disposing the world frees its native Box2D memory.
        world.dispose();
    }
}
