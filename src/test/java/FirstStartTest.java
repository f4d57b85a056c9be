/*
 * Runs a first start on an empty store. The promo's Ok leads to the language list, and picking
 * English shows the English menu and saves id 2 in record 1.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class FirstStartTest {

    @Test
    public void emptyStoreAsksForTheLanguageAndSavesIt() throws Exception {
        Phone.start();
        Phone.choose(PromoCanvas.getInstance(), "okCommand");
        assertSame(LanguageScreen.getInstance(), Phone.current());
        Phone.chooseLanguage(2);
        assertSame(MenuCanvas.getInstance(), Phone.current());
        assertEquals("Wheel of Love", MenuCanvas.getInstance().getTitle());
        assertEquals(2, Phone.savedLanguage());
    }
}
