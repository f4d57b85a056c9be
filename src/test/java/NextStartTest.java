/*
 * Starts with a language already saved and checks that the promo's Ok skips the language list and
 * shows the menu in that language.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class NextStartTest {

    @Test
    public void savedLanguageIsReadBack() throws Exception {
        Phone.start();
        // Big-endian int 1 in writeInt's form, which is Spanish in LanguageScreen's ids. On the
        // empty store setRecord adds it, so it becomes record 1.
        Phone.saveRecord(new byte[] { 0, 0, 0, 1 });
        Phone.choose(PromoCanvas.getInstance(), "okCommand");
        assertSame(MenuCanvas.getInstance(), Phone.current());
        assertEquals("Rueda de Amor", MenuCanvas.getInstance().getTitle());
        assertEquals("Salir", Phone.command(MenuCanvas.getInstance(), "exitCommand").getLabel());
    }
}
