import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * The three languages in Localizer.setLanguage's ids (0 Italian, 1 Spanish, 2 English), in fixed
 * text since no strings are loaded on the first run. Choosing one saves it in record 1 and shows
 * the menu in it.
 */
public final class LanguageScreen extends List implements CommandListener {

    private static LanguageScreen instance;

    public static LanguageScreen getInstance() {
        if (instance == null) instance = new LanguageScreen();
        return instance;
    }

    public LanguageScreen() {
        super("Lingua / Idioma / Language", Choice.IMPLICIT, new String[] { "Italiano", "Español", "English" }, null);
        instance = this;
        setCommandListener(this);
    }

    public void commandAction(Command c, Displayable d) {
        if (c == SELECT_COMMAND) {
            int id = getSelectedIndex();
            RecordStorage.getInstance().open();
            try {
                // Saved as a 4-byte int, the form Localizer.loadLanguage reads.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(baos);
                dos.writeInt(id);
                dos.close();
                RecordStorage.getInstance().setRecord(1, baos.toByteArray());
            } catch (Exception e) {
                DbErrorAlert.getInstance().setString(e + "");
                loveMidlet.getInstance().showScreen(DbErrorAlert.getInstance());
                return;
            } finally {
                RecordStorage.getInstance().close();
            }

            Localizer.getInstance().setLanguage(id);
            MenuCanvas.getInstance().refresh();
            HelpForm.getInstance().refresh();
            InfoScreen.getInstance().refresh();
            WheelCanvas.getInstance().refreshCommands();
            loveMidlet.getInstance().showScreen(MenuCanvas.getInstance());
        }
    }
}
