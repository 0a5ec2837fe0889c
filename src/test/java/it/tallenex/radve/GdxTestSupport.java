/*
 * Starts libGDX's headless backend once, and on every call installs a Mockito GL20 as Gdx.gl and
 * Gdx.gl20.
 */
package it.tallenex.radve;

import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;

import java.nio.IntBuffer;

/** libGDX's headless backend, with a GL stand-in for the device's GPU. */
public class GdxTestSupport {

    private static GL20 gl;

    public static GL20 init() {
        if (gl == null) {
            new HeadlessApplication(new ApplicationAdapter() {});
            gl = mock(GL20.class);
            // Creation calls return handle 1, and the status queries write 1 into the buffer's
            // first slot, so shader compiling and program linking report success.
            when(gl.glCreateShader(anyInt())).thenReturn(1);
            when(gl.glCreateProgram()).thenReturn(1);
            doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), org.mockito.ArgumentMatchers.any());
            doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), org.mockito.ArgumentMatchers.any());
        }
        // This is set on each call, so a test sees this mock even if Gdx.gl was replaced in the
        // meantime.
        Gdx.gl = gl;
        Gdx.gl20 = gl;
        return gl;
    }
}
