/*
 * Saves a language record that cannot be read and checks that the error alert names the failure
 * and that its exit command ends the game.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StorageErrorTest {

    @Test
    public void shortRecordShowsTheErrorAndExitEndsTheGame() throws Exception {
        Phone.start();
        // One byte is too short for the 4-byte int the language is stored as, so reading it fails
        // with EOFException.
        Phone.saveRecord(new byte[] { 1 });
        Phone.choose(PromoCanvas.getInstance(), "okCommand");
        assertTrue(DbErrorAlert.getInstance().getString().indexOf("EOFException") >= 0);
        assertFalse(Phone.ended());
        Phone.choose(DbErrorAlert.getInstance(), "exitCommand");
        assertTrue(Phone.ended());
    }
}
