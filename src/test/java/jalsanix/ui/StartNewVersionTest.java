/*
 * Starts the emulator with "1.0.1" and expects the server to report a newer version. The update
 * notice appears in a HelpForm, hasNewVersion is set, and the MIDlet then quits on its own.
 */
package jalsanix.ui;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartNewVersionTest {
    @Test
    public void aNewerVersionOnTheServerAsksToUpdateAndQuits() throws Exception {
        Emulator.start("1.0.1");
        Emulator.waitFor(() -> Emulator.current() instanceof HelpForm);
        assertTrue(Emulator.shows("Đã có phiên bản mới của phần mềm."));
        assertTrue(SoHaNewsDanTri.hasNewVersion);
        // the browser opens after 3.5 s, and the MIDlet quits
        Emulator.waitFor(() -> SoHaNewsDanTri.instance == null);
    }
}
