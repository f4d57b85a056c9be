/*
 * A single, lazily created alert that reports a database failure: callers put the exception text
 * in it with setString and then show it. It never times out, and both its Exit command and the
 * alert's built-in dismiss command end the application.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public final class DbErrorAlert extends Alert implements CommandListener {

    private static DbErrorAlert instance;

    public static DbErrorAlert getInstance() {
        if (instance == null) instance = new DbErrorAlert();
        return instance;
    }

    private Command exitCommand;

    private DbErrorAlert() {
        super("DB Error", "DB Error ", null, AlertType.INFO);
        setTimeout(Alert.FOREVER);
        exitCommand = new Command("Exit", Command.EXIT, 0);
        addCommand(exitCommand);
        setCommandListener(this);
    }


    public void commandAction(Command c, Displayable d) {
        if (c == exitCommand || c == DISMISS_COMMAND) {
            loveMidlet.getInstance().exitApp();
        }
    }
}
