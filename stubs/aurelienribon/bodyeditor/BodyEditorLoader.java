/*
 * Stand-in for the body editor's loader, which no registry serves: it reads the editor's JSON
 * export (rigidBodies, each with name, origin, polygons and circles) and attaches the named body's
 * shapes, scaled, as fixtures of a Box2D body. Written for this project from its one caller.
 */
package aurelienribon.bodyeditor;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

public class BodyEditorLoader {

    private final JsonValue _rigidBodies;

    public BodyEditorLoader(FileHandle file) {
        _rigidBodies = new JsonReader().parse(file).get("rigidBodies");
    }

    /**
     * Each polygon and circle of the named body, taken relative to its origin and multiplied by
     * scale, becomes one fixture made from fd.
     */
    public void attachFixture(Body body, String name, FixtureDef fd, float scale) {
        JsonValue model = null;
        for (JsonValue rb : _rigidBodies) {
            if (name.equals(rb.getString("name"))) model = rb;
        }
        // An unknown name throws IllegalArgumentException here, unlike the body editor's loader,
        // which throws a RuntimeException.
        if (model == null) throw new IllegalArgumentException("No rigid body named " + name);

        JsonValue origin = model.get("origin");
        float ox = origin.getFloat("x"), oy = origin.getFloat("y");

        for (JsonValue polygon : model.get("polygons")) {
            Vector2[] vertices = new Vector2[polygon.size];
            for (int i = 0; i < polygon.size; i++) {
                JsonValue p = polygon.get(i);
                vertices[i] = new Vector2((p.getFloat("x") - ox) * scale, (p.getFloat("y") - oy) * scale);
            }
            PolygonShape shape = new PolygonShape();
            shape.set(vertices);
            attach(body, fd, shape);
        }

        for (JsonValue circle : model.get("circles")) {
            CircleShape shape = new CircleShape();
            shape.setPosition(new Vector2((circle.getFloat("cx") - ox) * scale, (circle.getFloat("cy") - oy) * scale));
            shape.setRadius(circle.getFloat("r") * scale);
            attach(body, fd, shape);
        }
    }

    private static void attach(Body body, FixtureDef fd, Shape shape) {
        fd.shape = shape;
        body.createFixture(fd);
        shape.dispose();
    }
}
