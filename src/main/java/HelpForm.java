/*
 * Shows the localized help text with a Back command that returns to the menu canvas; refresh
 * rebuilds the text, title and command after the language in Localizer changes.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public final class HelpForm extends Form implements CommandListener {

    private static HelpForm instance;

    public static HelpForm getInstance() {
        if (instance == null) instance = new HelpForm();
        return instance;
    }

    private Command backCommand;

    public HelpForm() {
        super(Localizer.getInstance().strings[4]);
        // The constructor is public and registers itself, so a direct new HelpForm() replaces the
        // shared instance.
        instance = this;
        
        backCommand = new Command(Localizer.getInstance().strings[6], Command.BACK, 0);
        addCommand(backCommand);
        setCommandListener(this);

        append(Localizer.getInstance().strings[8]);
    }

    public void commandAction(Command c, Displayable d) {
        if (c == backCommand) {
            loveMidlet.getInstance().showScreen(MenuCanvas.getInstance());
        }
    }

    public void refresh() {
        deleteAll();
        removeCommand(backCommand);
        // A new command carries the new label; commandAction compares by identity, so the field
        // must hold the new object.
        backCommand = new Command(Localizer.getInstance().strings[6], Command.BACK, 0);
        addCommand(backCommand);
        append(Localizer.getInstance().strings[8]);
        setTitle(Localizer.getInstance().strings[4]);
    }
}
