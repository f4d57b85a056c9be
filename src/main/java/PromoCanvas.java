/*
 * Start-up promotion screen that shows one of three sites chosen at random; FIRE or Select opens
 * that site's address through platformRequest. Once showOkHint has run, an Ok command and a green
 * hint appear. Ok picks the next screen from RecordStorage: with no records it shows the language
 * screen, otherwise it applies the language stored in record 1 and shows the menu.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

final class PromoCanvas extends Canvas implements CommandListener {
    /**
     * Both commands are Command.OK; they differ only in priority.
     */
    private Command selectCommand = new Command("Select", Command.OK, 1);
    private Command okCommand = new Command("Ok", Command.OK, 0);
    private int pressedAction = 0;
    /**
     * Set to 1 by showOkHint, which makes paint draw the hint.
     */
    private int hintVisible = 0;

    private static PromoCanvas instance;

    public static PromoCanvas getInstance() {
        if (instance == null) instance = new PromoCanvas();
        return instance;
    }

    /**
     * Parallel arrays indexed by siteIndex; their length must stay 3 to match the % 3 in the
     * constructor.
     */
    private static String[] titles = { "Cool software: ", "Free games:", "Bluetooth scanner:" };
    private static String[] siteNames = { "Appsite.example", "Gamesite.example", "Btfinder.example" };
    private static String[] siteUrls = { "http://appsite.example/?id=love", "http://gamesite.example/?id=love", "http://btfinder.example/?id=love" };
    private Random random;
    private int siteIndex = 0;

    private Font titleFont, hintFont;

    public PromoCanvas() {
        random = new Random();
        addCommand(selectCommand);
        setCommandListener(this);
        // The >>> 1 clears the sign bit so the remainder is never negative: nextInt -5 gives
        // 2147483645, and % 3 then gives 2.
        siteIndex = (random.nextInt() >>> 1) % 3;
        titleFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        hintFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);

    }

    public void paint(Graphics g) {
        g.setColor(0xff, 0xff, 0xff);
        g.fillRect(0,0,getWidth(),getHeight());

        g.setColor(0xff);
        g.setFont(titleFont);
        g.setColor(0xff);
        g.drawString(titles[siteIndex], 2, 5, Graphics.LEFT | Graphics.TOP);
        // The site name sits one title-font line plus 2 pixels below the title.
        g.drawString(siteNames[siteIndex], 2, 5 + 2 + titleFont.getHeight(), Graphics.LEFT | Graphics.TOP);

        if (hintVisible == 1) {
            g.setFont(hintFont);
            g.setColor(0, 0x99, 0);
            g.drawString("Click Ok to continue", 2, titleFont.getHeight() + 25, Graphics.LEFT | Graphics.TOP);
        }
    }

    public void commandAction(Command command, Displayable displayable) {
        if (command == selectCommand) {
            try {
               loveMidlet.getInstance().platformRequest(siteUrls[siteIndex]);
            } catch (Exception ex) {
               // On failure the same canvas is shown again.
               loveMidlet.getInstance().showScreen(PromoCanvas.getInstance());
            }

        } else if (command == okCommand) {

           Localizer localizer = Localizer.getInstance();

           try {

               RecordStorage.getInstance().open();

               int languageInstalled = 0;

               languageInstalled = RecordStorage.getInstance().getRecordCount();
                // No records means no language has been chosen yet.
                if (languageInstalled == 0) {
                    RecordStorage.getInstance().close();
                    loveMidlet.getInstance().showScreen(LanguageScreen.getInstance());
                } else {
                   // Record 1 is read whatever the count is.
                   languageInstalled = 1;
                   localizer.loadLanguage(languageInstalled);

                   //Ok, there's something in the DB - load it
                   localizer.setLanguage(localizer.language);
                   RecordStorage.getInstance().close();
                   
                   loveMidlet.getInstance().showScreen(MenuCanvas.getInstance());
                }

           } catch (Exception e) {
            // Any storage failure goes to the error alert, whose dismissal exits the application.
            DbErrorAlert.getInstance().setString(e + "");
               loveMidlet.getInstance().showScreen(DbErrorAlert.getInstance());
           }

        }
    }

    protected void keyPressed(int keyCode) {
        pressedAction = getGameAction(keyCode);

        if (pressedAction == Canvas.FIRE) {
           try {
               loveMidlet.getInstance().platformRequest(siteUrls[siteIndex]);
           } catch (Exception ex) {
               loveMidlet.getInstance().showScreen(PromoCanvas.getInstance());
           }

        }
    }


    public void showOkHint() {
        // No repaint is requested, so the hint shows on the next paint, while the command appears
        // at once.
        addCommand(okCommand);

        hintVisible = 1;
    }

}
