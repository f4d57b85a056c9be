/*
 * Main menu: paints three rows, the wheel entry, help and a website link, with a highlight bar on
 * the selected row, moves the selection with UP and DOWN and acts on it with FIRE. The same
 * actions, plus info, language and exit, are offered as commands, and every target screen is shown
 * through loveMidlet.showScreen. Labels come from Localizer.strings, so a language must be set
 * before the first getInstance, and refresh rebuilds the localized commands after a change.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class MenuCanvas extends Canvas implements CommandListener {

    private Command languageCommand;
    private Command spinCommand;
    private Command gamesCommand;
    private Command infoCommand;
    private Command exitCommand;
    private Command helpCommand;
    /**
     * Screen size is read once in the constructor; the fields are static, so any later instance
     * shares them.
     */
    private static int screenWidth;
    private static int screenHeight;

    /**
     * Font height; row i is drawn at y = i * rowHeight + 2.
     */
    private int rowHeight;
    /**
     * Running row counter, reset at the start of each paint.
     */
    private int rowIndex = 0;
    /**
     * Kept within 0 to maxRow by keyPressed.
     */
    private int selectedRow = 0;
    private int gameAction = 0;
    private Font menuFont;
    /**
     * Index of the last of the three painted rows; adding a row means changing this, paint and the
     * FIRE switch together.
     */
    private int maxRow = 2;
    private static MenuCanvas instance;
    /**
     * End of the underline under the link row; it is measured with a leading space, so it runs
     * slightly past the drawn text.
     */
    private int textWidth;


    public static MenuCanvas getInstance() {
        if (instance == null) instance = new MenuCanvas();
        return instance;
    }


    public MenuCanvas() {
        instance = this;
        setTitle(Localizer.getInstance().strings[0]);
        menuFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        rowHeight = menuFont.getHeight();
        textWidth = menuFont.stringWidth(" Gamesite.example");
        // Full-screen mode is left off before the size is read, so the size is that of the normal
        // canvas area.
        setFullScreenMode(false);
        screenWidth = getWidth();
        screenHeight = getHeight();

        spinCommand = new Command(Localizer.getInstance().strings[1], Command.SCREEN, 0);
        exitCommand = new Command(Localizer.getInstance().strings[3], Command.EXIT, 0);
        // Fixed label; refresh neither removes nor recreates it, so it keeps the same object.
        infoCommand = new Command("Info", Command.SCREEN, 1);
        gamesCommand = new Command(Localizer.getInstance().strings[2], Command.SCREEN, 4);
        languageCommand = new Command(Localizer.getInstance().strings[5], Command.SCREEN, 2);
        helpCommand = new Command(Localizer.getInstance().strings[22], Command.SCREEN, 3);

        addCommand(spinCommand);
        addCommand(infoCommand);
        addCommand(languageCommand);
        addCommand(gamesCommand);
        addCommand(helpCommand);        
        addCommand(exitCommand);
        setCommandListener(this);
    }

    public void commandAction(Command c, Displayable d) {
        if (c == spinCommand) {
            loveMidlet.getInstance().showScreen(WheelCanvas.getInstance());

        } else if (c == exitCommand)  {
            loveMidlet.getInstance().exitApp();
        } else if (c == infoCommand) {
            loveMidlet.getInstance().showScreen(InfoScreen.getInstance());
        } else if (c == helpCommand) {
            loveMidlet.getInstance().showScreen(HelpForm.getInstance());
        } else if (c == languageCommand) {
            loveMidlet.getInstance().showScreen(LanguageScreen.getInstance());
        } else if (c == gamesCommand) {
            try {
                loveMidlet.getInstance().platformRequest("http://gamesite.example/ads.php?id=love");
            } catch (IOException e) {
            }
        }
    }

    protected void paint(Graphics g) {
        rowIndex = 0;
        g.setFont(menuFont);
        g.setColor(0xffffff);
        g.fillRect(0,0,screenWidth,screenHeight);
        g.setColor(0x99);
        // The bar is rowHeight + 2 tall at the selected row: with rowHeight 16 and selectedRow 1
        // it covers y 16 to 33, behind the help text drawn at y 18.
        g.fillRect(0, selectedRow * rowHeight,screenWidth,rowHeight+2);

        //drawing wheel entry
        if (rowIndex == selectedRow) g.setColor(0xffffff); else g.setColor(0);
        g.drawString(Localizer.getInstance().strings[0], 2, rowHeight * rowIndex + 2, Graphics.LEFT | Graphics.TOP);
        rowIndex++;
        //drawing help
        if (rowIndex == selectedRow) g.setColor(0xffffff); else g.setColor(0);
        g.drawString(Localizer.getInstance().strings[22], 2, rowHeight * rowIndex + 2, Graphics.LEFT | Graphics.TOP);
        rowIndex++;
        //drawing games
        if (rowIndex == selectedRow) g.setColor(0xffffff); else g.setColor(0x99);
        g.drawString("Gamesite.example", 2, rowHeight * rowIndex + 2, Graphics.LEFT | Graphics.TOP);
        // Underline at the bottom of the link row: with rowHeight 16 it sits at y 48.
        g.drawLine(2, rowHeight * rowIndex + rowHeight, textWidth, rowHeight * rowIndex + rowHeight);
        rowIndex++;        

    }

    protected void keyPressed(int keyCode) {
        // UP and DOWN repaint only when the selection actually moves, so UP on row 0 does nothing.
        gameAction = getGameAction(keyCode);
        if (gameAction ==  Canvas.UP) {
            if (selectedRow > 0) {
                selectedRow--;
                repaint();
            }
        }
        if (gameAction == Canvas.DOWN) {
            if (selectedRow < maxRow) {
                selectedRow++;
                repaint();
            }
        }
        if (gameAction == Canvas.FIRE) {
            // Row 0 opens the wheel, row 1 opens help and row 2 opens the website.
            switch(selectedRow) {
                case 0:
                    {
                        loveMidlet.getInstance().showScreen(WheelCanvas.getInstance());
                        break;
                    }
                case 1: {
                    loveMidlet.getInstance().showScreen(HelpForm.getInstance());
                    break;
                }
                case 2: {
                    try {
                        loveMidlet.getInstance().platformRequest("http://gamesite.example/ads.php?id=love");
                    } catch (IOException e) {
                    }
                    break;
                }
            }
        }
    }

    public void refresh() {
        // No repaint is requested here; paint reads the row labels from Localizer each time it
        // draws.
        setTitle(Localizer.getInstance().strings[0]);
        
        // Commands are recreated so their labels follow the new language; commandAction matches by
        // identity, so the fields must hold the new objects.
        removeCommand(exitCommand);
        removeCommand(gamesCommand);
        removeCommand(languageCommand);
        removeCommand(spinCommand);
        removeCommand(helpCommand);

        spinCommand = new Command(Localizer.getInstance().strings[1], Command.SCREEN, 0);
        exitCommand = new Command(Localizer.getInstance().strings[3], Command.EXIT, 0);
        gamesCommand = new Command(Localizer.getInstance().strings[2], Command.SCREEN, 4);
        languageCommand = new Command(Localizer.getInstance().strings[5], Command.SCREEN, 2);
        helpCommand = new Command(Localizer.getInstance().strings[22], Command.SCREEN, 3);

        addCommand(spinCommand);
        addCommand(languageCommand);        
        addCommand(gamesCommand);
        addCommand(exitCommand);
        addCommand(helpCommand);
    }

}
