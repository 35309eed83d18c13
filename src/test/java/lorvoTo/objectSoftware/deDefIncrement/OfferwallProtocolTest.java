/*
 * Checks which rewards onOfferwallCredited passes to the engine as onOfferwallAdReward calls,
 * reading the engine call log once the engine is idle.
 */
package lorvoTo.objectSoftware.deDefIncrement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import engine.lib.base.EngineCalls;
import testsupport.AppHarness;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OfferwallProtocolTest {

    @Test
    public void aCreditPaysOnlyTheVerifiedDifference() throws Exception {
        AppHarness.launch();
        AppHarness.idleEngine();
        // Startup calls are dropped so the log holds only the rewards.
        EngineCalls.clear();
        OfferwallProtocol.onOfferwallCredited(50, 100, 0, "wall", "order", "player");
        OfferwallProtocol.onOfferwallCredited(0, 130, 100, "wall", "order", "player");
        OfferwallProtocol.onOfferwallCredited(0, 500, 200, "wall", "order", "player");
        OfferwallProtocol.onOfferwallCredited(0, 130, 130, "wall", "order", "player");
        AppHarness.idleEngine();

        // Traced from the expected log: the first call pays 50, the second pays 130 minus 100,
        // which is 30, the third logs nothing at all, and the fourth pays 130 minus 130, which is
        // 0.
        assertEquals("[clieForBu(\"onOfferwallAdReward\", \"player\", 50), "
                + "clieForBu(\"onOfferwallAdReward\", \"player\", 30), "
                + "clieForBu(\"onOfferwallAdReward\", \"player\", 0)]", EngineCalls.all().toString());
    }
}
