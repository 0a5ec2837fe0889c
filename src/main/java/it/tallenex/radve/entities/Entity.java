/*
 * Models a rectangular game object whose bounds live in a libGDX Rectangle. Its position setters
 * remember the previous coordinate, it can be anchored to screen positions, an optional
 * RandomBehaviour is stepped by update, and it draws its text. isPressed(true) arms a one-second
 * background timer through start, and isPressed(false) cancels it through stop. If the press is
 * still running and no drag was reported when the timer wakes, it flags a long press and calls the
 * EntityListener. The running, dragging, long-press and thread fields are volatile because that
 * timer thread reads and writes them. Construction adds the entity to EntityCollector's list
 * unless a constructor is given collectable false.
 */
package it.tallenex.radve.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Align;

import it.tallenex.radve.behaviours.RandomBehaviour;
import it.tallenex.radve.helpers.ColorGenerator;
import it.tallenex.radve.helpers.EntityCollector;
import it.tallenex.radve.helpers.ScreenHelper;
import it.tallenex.radve.listeners.EntityListener;
import it.tallenex.radve.managers.FontManager;
import it.tallenex.radve.transitions.Transition;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Entity {

    protected float _alpha;

    private RandomBehaviour _behaviour;

    /**
     * Random colour picked in init; in this class it only tints the outline drawn by drawDebug.
     */
    private Color _color;

    private EntityListener _entityListener;

    protected int _layer;

    private Padding _padding;

    /**
     * Coordinate held before the last setX or translateX; 0 until one of them runs.
     */
    private float _prevPositionX;

    /**
     * Coordinate held before the last setY, or before a translateY that was not blocked by a
     * press.
     */
    private float _prevPositionY;

    /**
     * Every getter and setter for x, y, width and height goes through this object, so replacing it
     * with setRectangle moves and resizes the entity.
     */
    private Rectangle _rect;

    protected float _rotation;

    protected String _text;

    protected Color _textColor;

    /**
     * Current long-press timer; a sleeping thread compares itself with this field on waking, so
     * nulling it cancels that thread's effect.
     */
    private volatile Thread _thread;

    private List<Transition> _transition;

    private Object _userData;

    protected float _xOrigin;

    protected float _yOrigin;

    /**
     * True from start until stop or the timer finishing; start returns early while it is set, so a
     * second start during one press arms no extra timer.
     */
    private volatile boolean _running = false;
    private boolean _visible = true;
    private boolean _isPressed = false;
    /**
     * Set by the timer thread and stays true until isLongPressed(false) is called; isPressed does
     * not reset it.
     */
    private volatile boolean _isLongPressed = false;
    private volatile boolean _isDragging = false;
    private boolean _canDrag = false;
    private boolean _isStatic = false;
    protected String _name = null;
    protected String _id = null;

    private boolean _isColliding = false;

    /**
     * Position given at construction, or the sprite's position for entities built from a sprite;
     * setX, setY and the translate methods leave it untouched.
     */
    protected float _xInitial;

    protected float _yInitial;

    public enum Position {
        None, Top, LeftTop, RightTop, Center, Left, Right, Bottom, LeftBottom, RightBottom
    }

    /**
     * Zero-sized at the origin and registered with EntityCollector; the initial position fields
     * keep their default 0.
     */
    public Entity() {

        init(0, 0, 0, 0);
    }

    public Entity(float x, float y) {

        _xInitial = x;
        _yInitial = y;
        init(x, y, 0, 0);
    }

    public Entity(float x, float y, float width, float height) {

        _xInitial = x;
        _yInitial = y;
        init(x, y, width, height);
    }

    public Entity(float x, float y, float width, float height, boolean collectable) {

        _xInitial = x;
        _yInitial = y;
        init(x, y, width, height, collectable);
    }

    public Entity(float x, float y, boolean collectable) {

        _xInitial = x;
        _yInitial = y;
        init(x, y, 0, 0, collectable);
    }

    /**
     * Takes position and size from the sprite, and registers as collectable because the rectangle
     * is still null here.
     */
    public Entity(Sprite sprite) {

        setDataFromSprite(sprite);
    }

    public boolean isVisible() {
        return _visible;
    }

    public void isVisible(boolean visible) {
        _visible = visible;
    }

    public boolean isColliding() {
        return _isColliding;
    }

    public void isColliding(boolean value) {
        _isColliding = value;
    }

    /**
     * The first call builds everything through init (collectable), while a later call only resets
     * the existing rectangle, keeping id, colour and registration. Both paths overwrite the
     * initial position with the sprite's.
     */
    protected void setDataFromSprite(Sprite sprite) {

        _xInitial = sprite.getX();

        _yInitial = sprite.getY();
        if (_rect == null)
            init(sprite.getX(), sprite.getY(), sprite.getWidth(), sprite.getHeight());
        else
            _rect.set(sprite.getX(), sprite.getY(), sprite.getWidth(), sprite.getHeight());
    }

    /**
     * Resets id, layer, rectangle, colour, alpha, padding and text colour; each call generates a
     * fresh UUID, so calling it again changes getId.
     */
    protected void init(float x, float y, float width, float height, boolean collectable) {

        _id = generateId();

        _layer = EntityCollector.LAYER1;

        _rect = new Rectangle(x, y, width, height);

        _color = new Color(ColorGenerator.getR(), ColorGenerator.getG(), ColorGenerator.getB(), 1.0f);

        _alpha = 1.0f;

        _padding = new Padding();

        _textColor = new Color(0, 0, 0, 1);

        if (collectable)
            EntityCollector.getEntities().add(this);
    }

    public void setTextColor(Color c) {
        _textColor = c;
    }

    protected void init(float x, float y, float width, float height) {
        init(x, y, width, height, true);
    }

    /**
     * Unlike the four-argument overload, this one does not register the entity with the collector.
     */
    protected void init() {
        init(0, 0, 0, 0, false);
    }

    private String generateId() {
        return UUID.randomUUID().toString();
    }

    public boolean isStatic() {
        return _isStatic;
    }

    public void isStatic(boolean isStatic) {
        _isStatic = isStatic;
    }

    public boolean canDrag() {
        return _canDrag;
    }

    public void canDrag(boolean value) {
        _canDrag = value;
    }

    public void setUserData(Object data) {
        _userData = data;
    }

    public Object getUserData() {
        return _userData;
    }

    public boolean isLongPressed() {
        return _isLongPressed;
    }

    public void isLongPressed(boolean value) {
        _isLongPressed = value;
    }

    public boolean isPressed() {
        return _isPressed;
    }

    /**
     * Pressing arms the long-press timer and releasing cancels it. Either way the dragging flag is
     * cleared, so setDragging(true) has to come after the press for a drag to block the long
     * press.
     */
    public void isPressed(boolean value) {

        if (value)
            // ha iniziato l'azione
            start();
        else
            // azione finita!
            stop();

        _isDragging = false;

        _isPressed = value;
    }

    public Rectangle getRectangle() {
        return _rect;
    }

    /**
     * A copy, so the caller can change it without moving the entity; getRectangle returns the live
     * object.
     */
    public Rectangle getRectangleCloned() {
        return new Rectangle(_rect.getX(), _rect.getY(), _rect.getWidth(), _rect.getHeight());
    }

    public void setRectangle(Rectangle r) {
        _rect = r;
    }

    public void setId(String value) {
        _id = value;
    }

    public String getId() {
        return _id;
    }

    public void setName(String value) {
        _name = value;
    }

    public String getName() {
        return _name;
    }

    public float getRotation() {
        return _rotation;
    }

    public void setRotation(float value) {
        _rotation = value;
    }

    /**
     * Autoboxes the primitive field, so the result is never null.
     */
    public Float getPrevPositionX() {
        return _prevPositionX;
    }

    public Float getPrevPositionY() {
        return _prevPositionY;
    }

    public float getX() {
        return _rect.getX();
    }

    public void setX(float value) {

        // Captured before the write: with x at 2, setX(5) leaves getPrevPositionX at 2.
        _prevPositionX = _rect.getX();
        _rect.setX(value);
    }

    public float getY() {
        return _rect.getY();
    }

    public void setY(float value) {

        _prevPositionY = _rect.getY();
        _rect.setY(value);
    }

    public void translateX(float amountX) {

        _prevPositionX = _rect.getX();
        _rect.setX(_rect.getX() + amountX);
    }

    public void translateY(float amountY) {

        // Vertical movement is ignored while the entity is pressed; translateX has no such check.
        if (!isPressed()) {

            _prevPositionY = _rect.getY();
            _rect.setY(_rect.getY() + amountY);
        }
    }

    public float getInitialX() {
        return _xInitial;
    }

    public void setInitialX(float value) {
        _xInitial = value;
    }

    public float getInitialY() {
        return _yInitial;
    }

    public void setInitialY(float value) {
        _yInitial = value;
    }

    public float getOriginX() {
        return _xOrigin;
    }

    public void setOriginX(float value) {
        _xOrigin = value;
    }

    public float getOriginY() {
        return _yOrigin;
    }

    public void setOriginY(float value) {
        _yOrigin = value;
    }

    public float getWidth() {
        return _rect.width;
    }

    public float getHeight() {
        return _rect.height;
    }

    public void setSize(float w, float h) {
        _rect.setWidth(w);
        _rect.setHeight(h);
    }

    /**
     * True when the rectangle overlaps 0..vWidth by 0..vHeight, edges included: x = -10 with width
     * 20 ends at 10 and still counts.
     */
    public boolean isContained(float vWidth, float vHeight) {

        return !(getY() + getHeight() < 0 || getY() > vHeight || getX() + getWidth() < 0 || getX() > vWidth);
    }

    /**
     * Checks only the lower-left corner against the wider range -vWidth..vWidth and
     * -vHeight..vHeight; size is ignored.
     */
    public boolean isContainedLazy(float vWidth, float vHeight) {

        return !(getY() < (-vHeight) || getY() > vHeight || getX() < (-vWidth) || getX() > vWidth);
    }

    /**
     * Only rejects entities whose bottom edge is above vHeight; there is no lower or horizontal
     * bound.
     */
    public boolean isContainedLazyY(float vHeight) {

        return !(getY() > vHeight);
    }

    public void LogRectangle() {
        Gdx.app.log("RECTANGLE", String.format("%s - %s, %s - %s", _rect.getX(), _rect.getX() + _rect.getWidth(),
                _rect.getY(), _rect.getY() + _rect.getHeight()));
    }

    public void attachBehaviour(RandomBehaviour b) {
        _behaviour = b;
    }

    public void update() {

        // Without an attached behaviour this does nothing; the behaviour receives this entity on
        // each call.
        if (_behaviour != null)
            _behaviour.update(this);
    }

    public void setPosition(String pos) {

        // Position.valueOf throws IllegalArgumentException for a name that is not a constant, and
        // matching is case sensitive: "Top" works, "top" does not.
        Position p = Position.valueOf(pos);

        setPosition(p);
    }

    /**
     * Assumes a virtual area centred on 0,0: with virtual width 800 and entity width 100, Left
     * gives x = -400, Right gives 400 - 100 = 300 and Center gives -50. Moves go through setX and
     * setY, so previous positions and subclass overrides are updated.
     */
    public void setPosition(Position pos) {

        if (pos == Position.None)
            return;

        if (pos == Position.LeftTop || pos == Position.LeftBottom || pos == Position.Left)
            setX(-ScreenHelper.getVirtualLandWidth() / 2);
        else if (pos == Position.RightTop || pos == Position.RightBottom || pos == Position.Right)
            setX(ScreenHelper.getVirtualLandWidth() / 2 - getWidth());
        else if (pos == Position.Center || pos == Position.Top || pos == Position.Bottom)
            setX(-getWidth() / 2);

        if (pos == Position.Top || pos == Position.LeftTop || pos == Position.RightTop)
            setY(ScreenHelper.getVirtualLandHeight() / 2 - getHeight());
        else if (pos == Position.Bottom || pos == Position.LeftBottom || pos == Position.RightBottom)
            setY(-ScreenHelper.getVirtualLandHeight() / 2);
        else if (pos == Position.Center || pos == Position.Left || pos == Position.Right)
            setY(-getHeight() / 2);
    }

    public int getLayer() {
        return _layer;
    }

    public void setLayer(int layer) {
        _layer = layer;
    }

    /**
     * stop drops the old thread reference, so start always creates a new timer; the old one may
     * still be sleeping, and does nothing when it wakes.
     */
    public void restart() {

        stop();
        start();
    }

    public void start() {

        if (_running)
            return;

        _running = true;

        if (_thread == null) {
            // long press fires if still pressed and not dragging after one second
            _thread = new Thread() {
                @Override
                public void run() {
                    try {
                        sleep(1000);
                        if (_thread != this)
                            return;

                        // The volatile flags are read after the sleep, so a release (stop) or
                        // setDragging(true) during that second cancels the long press.
                        if (_running && !_isDragging) {
                            _isLongPressed = true;
                            if (_entityListener != null)
                                _entityListener.LongPressed(Entity.this);
                        }
                        // Clears running and the timer even if a long press fired, so a later
                        // start can arm a new timer.
                        _running = false;
                        _thread = null;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };
            _thread.start();
        }

    }

    /**
     * Does not interrupt the sleeping thread; it clears running and drops the reference, so the
     * thread wakes, finds it is no longer the current timer and does nothing.
     */
    public void stop() {

        _running = false;
        _thread = null;
    }

    public void setDragging(boolean value) {
        _isDragging = value;
    }

    public void setEntityListener(EntityListener el) {
        _entityListener = el;
    }

    /**
     * Created on first access; the returned list is the live one, so callers add transitions to it
     * directly.
     */
    public List<Transition> getTransitions() {

        if (_transition == null)
            _transition = new ArrayList<Transition>();

        return _transition;
    }

    public void setAlpha(float f) {
        _alpha = f;
    }

    public float getAlpha() {
        return _alpha;
    }

    public void setText(String text) {
        _text = text;
    }

    public Padding getPadding() {
        return _padding;
    }

    /**
     * Opens and closes its own Line batch, so the renderer must not already be between begin and
     * end; the outline is fully opaque whatever _alpha holds.
     */
    public void drawDebug(ShapeRenderer shapeRender) {

        shapeRender.begin(ShapeRenderer.ShapeType.Line);

        shapeRender.setColor(_color.r, _color.g, _color.b, 1f);
        shapeRender.rect(_rect.getX(), _rect.getY(), _rect.getWidth(), _rect.getHeight());

        shapeRender.end();
    }

    /**
     * Draws only text, anchored at the left edge and the rectangle's vertical middle, without
     * wrapping; the font's colour is overwritten with _textColor on every call.
     */
    public void draw(SpriteBatch sb) {

        if (_text != null && !_text.isEmpty()) {
            FontManager.getInstance().getFont().setColor(_textColor);
            FontManager.getInstance().getFont().draw(sb, _text, getX(), getY() + getHeight() / 2, 0, Align.left, false);
        }

    }

    /**
     * Starts with a newline, so printing a list of entities puts each on its own line.
     */
    public String toString() {

        return String.format("\n%s - %s ", this.getClass(), this.getName());
    }
}
