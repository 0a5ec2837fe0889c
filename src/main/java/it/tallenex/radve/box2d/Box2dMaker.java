package it.tallenex.radve.box2d;

import aurelienribon.bodyeditor.BodyEditorLoader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

/**
 * Creates Box2D bodies: from a body editor model, or as simple circles and boxes.
 */
public class Box2dMaker {
	
	/**
	 * One shared vector reused for each unprojection, so this class is not meant for use from
	 * several threads at once.
	 */
	private static Vector3 supportVector = new Vector3();

	//Creazione di un corpo del "polygonshape editor"
	public static Body createPhysicObjectFromModel(
			World world,
			Camera camera,
			String asset,
			String model,
			BodyDef.BodyType type,
			boolean isSensor,
			Sprite sprite
			){
		
		// The asset path is resolved under data/ in the internal files.
		BodyEditorLoader loader = new BodyEditorLoader(Gdx.files.internal("data/"+asset));

		//Density. The density greatly effects how strong the object is in collisions with other dynamic objects. 
		//The density together with the object's area also determines it's mass. A good default value is 1.
		float density = 1;

		//Friction.
		//Friction effects how fast objects slide from one another when they are in contact. 
		//The friction value is typically between 0 and 1.
		//0 means no friction while 1 is very high friction. 
		//There is a way to combine both friction
		//values when two objects with different friction values are in contact, but in most cases you
		//don't have to do anything about that and just need to enter the same value for all your fixtures.
		float friction = 0.5f;

		//Restitution. This is a value greater or equal to 0 and is also known as "bounciness". A value of 0 means
		//no bounce while a value of 1 equals 100% bounce (like a super ball). When too high the player might bounce
		//out of your game of course.
		float restitution = 0.3f;

		//world and camera must be created by the user support variables

		//we also need an origin point
		float x=0;
		// The body starts at the origin and is moved only when a sprite is given.
		float y=0;

		BodyDef bd = new BodyDef();
		bd.position.set(x,y);
		bd.type = type;
		
		FixtureDef fd = new FixtureDef();
		fd.density = density;
		fd.friction = friction;
		fd.restitution = restitution;
		fd.isSensor=isSensor;
		
		Body body = world.createBody(bd);
		if(sprite!=null){
			// The sprite is stored as user data, so it can be found from the body later.
			body.setUserData(sprite);
			
			// The sprite position is unprojected through the camera to give the body position.
			camera.unproject(supportVector.set(sprite.getX(), sprite.getY(), 0));
			body.setTransform(supportVector.x, supportVector.y, 0);
		}
		
		//Finally, let's attach each fixture to the body:
	    loader.attachFixture(body,model, fd, 0.1f);
		
		return body;	
	}
	
	public static Body createCircle(World w, float x, float y, float r){
	    BodyDef bd = new BodyDef();
	    bd.type = BodyDef.BodyType.DynamicBody;
	    bd.position.set(x, y);
	    Body body = w.createBody(bd);
	    // The label "CIRCLE" in user data marks the body type for code that reads it.
	    body.setUserData("CIRCLE");
	     
	    CircleShape shape = new CircleShape();
	    shape.setRadius(r);
	     
	    FixtureDef fd = new FixtureDef();
	    fd.shape = shape;
	    fd.density = 1f;
	    // A friction above the usual 0 to 1 range, with no bounce.
	    fd.friction = 5f;
	    fd.restitution = 0f;
	    body.createFixture(fd);
	    // The shape can be disposed once the fixture exists, because createFixture copies its
	    // data.
	    shape.dispose();
	     
	    return body;
	}

	//create a new box in the world
	//x = x-position
	//y = y-position (y is up)
	//hx = half the width
	//hy = half the height
	public static Body createBox(World w, float x, float y, float hx, float hy){
	    BodyDef bd = new BodyDef();
	    bd.type = BodyDef.BodyType.DynamicBody;
	    bd.position.set(x, y);
	     
	    Body body = w.createBody(bd);
	    body.setUserData("BOX");
	     
	    PolygonShape ps = new PolygonShape();
	    ps.setAsBox(hx, hy);
	     
	    FixtureDef fd = new FixtureDef();
	    fd.shape = ps;
	    fd.density = 1f;
	    fd.friction = 5f;
	    fd.restitution = 0f;
	     
	    body.createFixture(fd);
	    // Disposed after createFixture for the same reason as in createCircle.
	    ps.dispose();
	    return body;
	}
	
}
