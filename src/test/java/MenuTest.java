/*
 * Drives the menu of one started game through key presses and commands: moving between rows, the
 * help and info screens, the games link, a language change and a wheel spin. The menu is reached
 * once for the class, and each test first shows it again, so every test begins on the menu
 * whatever the test before left shown.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {

    /**
     * The host reports a platformRequest with its URL in a longer text, so tests check only that
     * the text ends with this.
     */
    private static final String GAMES_URL = "http://gamesite.example/ads.php?id=love";
    /**
     * Shared by all tests, since the game is started once per class.
     */
    private static MenuCanvas menu;

    @BeforeClass
    public static void start() throws Exception {
        menu = Phone.startAtMenu();
    }

    @Before
    public void backToMenu() {
        loveMidlet.getInstance().showScreen(menu);
    }

    /**
     * Game actions are mapped to key codes through the canvas itself, so the presses follow the
     * host's key map.
     */
    private static void press(MenuCanvas canvas, int action) {
        canvas.keyPressed(canvas.getKeyCode(action));
    }

    private static void press(WheelCanvas canvas, int action) {
        canvas.keyPressed(canvas.getKeyCode(action));
    }

    /**
     * Read by reflection, because the menu keeps its row in a private int.
     */
    private static int selectedRow() throws Exception {
        Field f = MenuCanvas.class.getDeclaredField("selectedRow");
        f.setAccessible(true);
        return f.getInt(menu);
    }

    /**
     * Form.append of a String adds a StringItem, so the first item holds the text that refresh put
     * there.
     */
    private static String text(Form form) {
        return ((StringItem) form.get(0)).getText();
    }

    /**
     * Polls for up to 200 × 50 ms = 10 s. A spin takes 24 to 47 steps of 50 ms, so it needs at
     * most about 2.4 s. SpinRunnable sets spinEnabled only after resultVisible, so seeing both
     * flags true means the spin has finished.
     */
    private static void waitForResult(WheelCanvas wheel) throws InterruptedException {
        for (int i = 0; i < 200 && !(wheel.spinEnabled && wheel.resultVisible); i++) Thread.sleep(50);
        assertTrue(wheel.resultVisible);
        assertTrue(wheel.spinEnabled);
        assertTrue(wheel.introDismissed);
    }

    @Test
    public void upAndDownStopAtTheEndsAndFireOpensTheRow() throws Exception {
        // UP on the top row stays on row 0, and three DOWN presses stop at row 2, which shows the
        // menu has three rows.
        press(menu, Canvas.UP);
        assertEquals(0, selectedRow());
        press(menu, Canvas.DOWN);
        press(menu, Canvas.DOWN);
        press(menu, Canvas.DOWN);
        assertEquals(2, selectedRow());
        // Row 2 opens the games link, row 1 the help form and row 0 the wheel.
        press(menu, Canvas.FIRE);
        assertTrue(Phone.message().endsWith(GAMES_URL));
        press(menu, Canvas.UP);
        press(menu, Canvas.FIRE);
        assertSame(HelpForm.getInstance(), Phone.current());
        // The help form is current now, so the menu must be shown again before the next key press
        // reaches it.
        loveMidlet.getInstance().showScreen(menu);
        press(menu, Canvas.UP);
        press(menu, Canvas.FIRE);
        assertSame(WheelCanvas.getInstance(), Phone.current());
    }

    @Test
    public void helpShowsHelpTextAndBackReturns() throws Exception {
        Phone.choose(menu, "helpCommand");
        HelpForm help = HelpForm.getInstance();
        assertSame(help, Phone.current());
        // The test compares against Localizer's string rather than fixed text, so it passes in
        // whichever language the language test may already have set.
        assertEquals(Localizer.getInstance().strings[8], text(help));
        Phone.choose(help, "backCommand");
        assertSame(menu, Phone.current());
    }

    @Test
    public void infoShowsInfoTextAndBackReturns() throws Exception {
        Phone.choose(menu, "infoCommand");
        InfoScreen info = InfoScreen.getInstance();
        assertSame(info, Phone.current());
        assertEquals(Localizer.getInstance().strings[7], text(info));
        Phone.choose(info, "backCommand");
        assertSame(menu, Phone.current());
    }

    @Test
    public void gamesCommandsOpenTheGamesLinkAndStay() throws Exception {
        Phone.choose(menu, "gamesCommand");
        assertTrue(Phone.message().endsWith(GAMES_URL));
        assertSame(menu, Phone.current());
        WheelCanvas wheel = WheelCanvas.getInstance();
        loveMidlet.getInstance().showScreen(wheel);
        Phone.choose(wheel, "gamesCommand");
        assertTrue(Phone.message().endsWith(GAMES_URL));
        assertSame(wheel, Phone.current());
    }

    /**
     * Italian, id 0, is chosen, and then the menu, help, info and wheel are checked. This proves
     * LanguageScreen refreshed each of them and saved the id.
     */
    @Test
    public void languageChangeRelabelsEveryScreenAndIsSaved() throws Exception {
        Phone.choose(menu, "languageCommand");
        assertSame(LanguageScreen.getInstance(), Phone.current());
        Phone.chooseLanguage(0);
        assertSame(menu, Phone.current());
        assertEquals("Ruota dell'Amore", menu.getTitle());
        assertEquals("Gira la ruota", Phone.command(menu, "spinCommand").getLabel());
        assertEquals("Aiuto", HelpForm.getInstance().getTitle());
        assertTrue(text(HelpForm.getInstance()).startsWith("Come si usa"));
        assertTrue(text(InfoScreen.getInstance()).startsWith("Ruota dell'Amore v. 1.0"));
        assertEquals("Indietro", Phone.command(WheelCanvas.getInstance(), "backCommand").getLabel());
        assertEquals(0, Phone.savedLanguage());
    }

    /**
     * After the first spin, FIRE hides the result and brings the intro back. A second FIRE spins
     * again, which the second wait confirms.
     */
    @Test
    public void wheelSpinsStopsOnAResultAndFireGoesBackToTheIntro() throws Exception {
        Phone.choose(menu, "spinCommand");
        WheelCanvas wheel = WheelCanvas.getInstance();
        assertSame(wheel, Phone.current());
        Phone.choose(wheel, "spinCommand");
        waitForResult(wheel);
        press(wheel, Canvas.FIRE);
        assertFalse(wheel.resultVisible);
        assertFalse(wheel.introDismissed);
        press(wheel, Canvas.FIRE);
        waitForResult(wheel);
        Phone.choose(wheel, "backCommand");
        assertSame(menu, Phone.current());
    }
}
