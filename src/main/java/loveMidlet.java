import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet that the phone creates and starts. Screens reach it through getInstance to change the
 * current screen, open links and exit.
 */
public final class loveMidlet extends MIDlet {

    private static loveMidlet instance;

    public static loveMidlet getInstance() {
        if (instance == null) instance = new loveMidlet();
        return instance;
    }

    public loveMidlet() {
        instance = this;
    }

    protected void startApp() {
        showScreen(PromoCanvas.getInstance());
        PromoCanvas.getInstance().showOkHint();
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    public void showScreen(Displayable screen) {
        Display.getDisplay(this).setCurrent(screen);
    }

    public void exitApp() {
        destroyApp(true);
        notifyDestroyed();
    }
}
