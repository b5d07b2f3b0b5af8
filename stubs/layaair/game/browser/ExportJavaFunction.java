package layaair.game.browser;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the LayaAir engine's Java-to-JS bridge; the engine itself is not rebuilt here.
 * Each call is logged and kept, in order, as what the game's JS would receive.
 */
public class ExportJavaFunction {

    /** One call into JS: the bridge class, the JS method and the value handed to it. */
    public static class Call {
        public final Class<?> bridge;
        public final String method;
        public final Object value;

        Call(Class<?> bridge, String method, Object value) {
            this.bridge = bridge;
            this.method = method;
            this.value = value;
        }
    }

    public static final List<Call> calls = new ArrayList<>();

    public static void CallBackToJS(Class<?> bridge, String method, Object value) {
        Log.i("LayaJS", bridge.getSimpleName() + "." + method + "(" + value + ")");
        calls.add(new Call(bridge, method, value));
    }
}
