/*
 * Checks that the callback methods of defineSplitter, which no Java code calls, pass each result
 * on to the engine unchanged. The test launches MainActivity, initialises the channel SDK and
 * clears the engine log. It then calls each method by reflection in a fixed order and compares the
 * log, call for call, against the same names and arguments.
 */
package lorvoTo.objectSoftware.paneEquivalentHandle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import engine.lib.base.EngineCalls;
import testsupport.AppHarness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DefineSplitterTest {

    /** The channel SDK's answers: nothing in Java calls these natives, its callback would. */
    private static void answer(String name, Object... args) throws Exception {
        // Invokes every declared method with this name, so overloads would all get the same
        // arguments, and a name with no match does nothing.
        for (Method method : defineSplitter.class.getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                // Lets the test reach methods that are not public.
                method.setAccessible(true);
                // A null receiver works only for static methods.
                method.invoke(null, args);
            }
        }
    }

    @Test
    public void channelResultsReachTheEngine() throws Exception {
        MainActivity activity = AppHarness.<MainActivity>launch().get();
        defineSplitter.initSdk();
        assertTrue(defineSplitter.checkActivity(activity));
        assertFalse(LeaderboardStubs.isGameCenterAvailable());
        AppHarness.idleEngine();
        // Setup calls are cleared so the log starts with the first answer.
        EngineCalls.clear();

        answer("escaCompiler", "game", "g1", "0", "sign");
        answer("deDynamicInt", "open1", "qq", "nick");
        answer("biDeferFu");
        answer("spPrimBest", "o1", "p1", "1", "cp1", "x");
        // The int values are boxed into the Object array, and reflection unboxes them for int
        // parameters.
        answer("constantDocumentDis", 1, "a");
        answer("inClone", 2, "b");
        answer("dialogMulti", 3, "c");
        answer("destroyExplicitOp", 4, "d");
        answer("diHeaComp", 5, "e");
        answer("hySupConcrete");

        List<String> expected = Arrays.asList(
                "escaCompiler(\"game\", \"g1\", \"0\", \"sign\")",
                "deDynamicInt(\"open1\", \"qq\", \"nick\")",
                "biDeferFu()",
                "spPrimBest(\"o1\", \"p1\", \"1\", \"cp1\", \"x\")",
                "constantDocumentDis(1, \"a\")",
                "inClone(2, \"b\")",
                "dialogMulti(3, \"c\")",
                "destroyExplicitOp(4, \"d\")",
                "diHeaComp(5, \"e\")",
                "hySupConcrete()");
        // The comparison is order-sensitive: the engine must receive the answers in the order they
        // were given.
        assertEquals(expected, EngineCalls.all());
    }
}
