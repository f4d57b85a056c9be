/*
 * Checks that the menu's exit command ends the game, so the host stops running this MIDlet.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ExitTest {

    @Test
    public void menuExitEndsTheGame() throws Exception {
        MenuCanvas menu = Phone.startAtMenu();
        assertFalse(Phone.ended());
        Phone.choose(menu, "exitCommand");
        assertTrue(Phone.ended());
    }
}
