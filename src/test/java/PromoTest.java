/*
 * Checks the promo screen the game opens on. It must offer its select and Ok commands, show the Ok
 * hint, and open one of three promoted sites through the select command or FIRE while staying
 * current.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

public class PromoTest {

    /**
     * Indexed by the promo's siteIndex, which the first test requires to lie within 0 to 2.
     */
    private static final String[] URLS = { "http://appsite.example/?id=love", "http://gamesite.example/?id=love", "http://btfinder.example/?id=love" };

    @BeforeClass
    public static void start() throws InterruptedException {
        Phone.start();
    }

    /**
     * Reads a private int of the promo by reflection.
     */
    private static int field(String name) throws Exception {
        Field f = PromoCanvas.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.getInt(PromoCanvas.getInstance());
    }

    @Test
    public void startShowsPromoWithSelectOkAndHint() throws Exception {
        PromoCanvas promo = PromoCanvas.getInstance();
        assertSame(promo, Phone.current());
        assertTrue(Phone.commands(promo).contains(Phone.command(promo, "selectCommand")));
        assertTrue(Phone.commands(promo).contains(Phone.command(promo, "okCommand")));
        // startApp calls showOkHint right after showing the promo, which leaves hintVisible at 1.
        assertEquals(1, field("hintVisible"));
        int site = field("siteIndex");
        assertTrue(site >= 0 && site < 3);
    }

    @Test
    public void selectAndFireOpenThePromotedSite() throws Exception {
        PromoCanvas promo = PromoCanvas.getInstance();
        // The site is picked once, so the same URL must come back for both the command and the
        // FIRE key.
        String url = URLS[field("siteIndex")];
        Phone.choose(promo, "selectCommand");
        assertTrue(Phone.message().endsWith(url));
        promo.keyPressed(promo.getKeyCode(Canvas.FIRE));
        assertTrue(Phone.message().endsWith(url));
        assertSame(promo, Phone.current());
    }
}
