import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Shows the info text (version, site and licence) of the current language. Localizer strings must
 * be loaded first.
 */
public final class InfoScreen extends Form implements CommandListener {

    private static InfoScreen instance;

    public static InfoScreen getInstance() {
        if (instance == null) instance = new InfoScreen();
        return instance;
    }

    private Command backCommand;

    public InfoScreen() {
        super("Info");
        instance = this;
        refresh();
        setCommandListener(this);
    }

    public void commandAction(Command c, Displayable d) {
        if (c == backCommand) {
            loveMidlet.getInstance().showScreen(MenuCanvas.getInstance());
        }
    }

    /**
     * Contents and the back command are replaced with the current language's.
     */
    public void refresh() {
        deleteAll();
        if (backCommand != null) removeCommand(backCommand);
        backCommand = new Command(Localizer.getInstance().strings[6], Command.BACK, 0);
        addCommand(backCommand);
        append(Localizer.getInstance().strings[7]);
    }
}
