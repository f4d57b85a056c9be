/*
 * Full-screen wheel screen: paints a base image, the centred title, an arrow sprite whose frame
 * and position follow frameIndex, a coloured result bar when resultVisible is set, and an intro
 * box over everything until introDismissed is set. FIRE or the Spin command, when spinEnabled,
 * starts SpinRunnable on a new thread while the intro is up, or returns to the intro once it has
 * been dismissed. This class only reads frameIndex and spinEnabled and only clears the other two
 * flags, so they are public for other code to drive the spin. The layout uses fixed pixel
 * positions sized for a 176-pixel-wide image.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class WheelCanvas extends Canvas implements CommandListener {

    private Command spinCommand;
    private Command gamesCommand;
    private Command backCommand;
    /**
     * Read once in the constructor; the fields are static, so all instances share them.
     */
    private static int screenWidth;
    private static int screenHeight;
    /**
     * Reassigned in every paint from the graphics font, which is titleFont by then; used to centre
     * labels.
     */
    private Font textFont;
    private int fontHeight;
    private int counter = 0;
    private Image arrowsImage;
    private Image baseImage;
    private Font titleFont;
    /**
     * Cut from arrows.gif in 47 by 47 frames; no reference pixel is defined, so the positions set
     * in paint place its top-left corner.
     */
    private Sprite arrowSprite;
    private int gameAction = 0;
    /**
     * Measured once, from the title in the language active at construction.
     */
    private int titleWidth;
    /**
     * Runs from 0 to 24; 24 shows frame 0 at the first position.
     */
    public int frameIndex = 0;
    /**
     * When false, FIRE and Spin do nothing.
     */
    public boolean spinEnabled = true;
    /**
     * When true, paint draws the result bar for frameIndex.
     */
    public boolean resultVisible = false;
    /**
     * While false the intro box covers the wheel, and FIRE starts a spin instead of resetting.
     */
    public boolean introDismissed = false;

    private static WheelCanvas instance;

    public static WheelCanvas getInstance() {
        if (instance == null) instance = new WheelCanvas();
        return instance;
    }

    public WheelCanvas() {
        instance = this;
        spinCommand = new Command(Localizer.getInstance().strings[1], Command.SCREEN, 0);
        gamesCommand = new Command(Localizer.getInstance().strings[2], Command.SCREEN, 1);
        backCommand = new Command(Localizer.getInstance().strings[6], Command.BACK, 0);
        // If loading fails, the image fields stay null and the exception is dropped.
        try {
            baseImage = Image.createImage("/base.png");
            arrowsImage = Image.createImage("/arrows.gif");
            arrowSprite = new Sprite(arrowsImage, 47, 47);
        } catch (Exception e) {}

        // Full-screen mode is set before the size is read, so the size covers the whole display.
        setFullScreenMode(true);
        screenWidth = getWidth();
        screenHeight = getHeight();
        // Heights under 200 become 208 so the background clear reaches the fixed layout, whose
        // result bar ends near y 210.
        if (screenHeight < 200) screenHeight = 208;
        titleFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        titleWidth = titleFont.stringWidth(Localizer.getInstance().strings[0]);
        fontHeight = titleFont.getHeight();
        addCommand(spinCommand);
        addCommand(gamesCommand);
        addCommand(backCommand);
        setCommandListener(this);
    }

    protected void paint(Graphics g) {
        counter = 0;

        g.setColor(0xffffff);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.setColor(0x004400);
        g.setFont(titleFont);
        textFont = g.getFont();
        g.setColor(0xffffff);
        g.fillRect(0, 0, screenWidth, screenHeight);

        // The base image is centred for a 176-pixel width with its vertical centre at y 104: on a
        // 240-wide screen it starts at x 32.
        g.drawImage(baseImage, (screenWidth - 176) / 2, 104, Graphics.VCENTER | Graphics.LEFT);
        g.setColor(0);
        g.drawString(Localizer.getInstance().strings[0], (screenWidth - titleWidth) / 2, 2, Graphics.TOP | Graphics.LEFT);



        // arrow sprite is placed by frame range
        try {
            // Frames 0 to 5 sit at (w/2 - 10, 68), 6 to 11 at (w/2 - 10, 93), 12 to 17 at (w/2 -
            // 37, 93) and 18 to 23 at (w/2 - 37, 68), one quarter of the wheel each: on a 176-wide
            // screen frame 14 is drawn at (51, 93). Above 24 nothing is drawn, and a negative
            // index makes setFrame throw.
            if (frameIndex <= 5) {
            arrowSprite.setFrame(frameIndex);
            arrowSprite.setRefPixelPosition(screenWidth / 2 - 10, 68);
            arrowSprite.paint(g);
            } else
            if (frameIndex <= 11) {
                arrowSprite.setFrame(frameIndex);
                arrowSprite.setRefPixelPosition(screenWidth / 2 - 10, 93);
                arrowSprite.paint(g);
            } else
            if (frameIndex <= 17) {
                arrowSprite.setFrame(frameIndex);
                arrowSprite.setRefPixelPosition(screenWidth / 2 - 37, 93);
                arrowSprite.paint(g);
            } else
            if (frameIndex <= 23) {
                arrowSprite.setFrame(frameIndex);
                arrowSprite.setRefPixelPosition(screenWidth / 2 - 37, 68);
                arrowSprite.paint(g);
            } else
            if (frameIndex == 24) {
                arrowSprite.setFrame(0);
                arrowSprite.setRefPixelPosition(screenWidth / 2 - 10, 68);
                arrowSprite.paint(g);
            }
        } catch (Exception e) {
            // A frame beyond the sprite's frame count, or a missing sprite, ends up here and only
            // prints the index.
            System.out.println("zzz " + frameIndex);
        }

        counter++;
        counter++;
        counter++;

        // result bar

        int frame = frameIndex;


            // Label by frame: 0 or 24 gives strings[10], 1 to 3 gives 11, 4 gives 12, 5 to 9 gives
            // 13, 10 and 11 give 14, 12 and 13 give 15, 14 and 15 give 16, 16 gives 17, 17 to 20
            // gives 18, and 21 to 23 gives 19. These ranges do not follow the quarter boundaries
            // of the sprite. Other frames draw no bar.
            if (resultVisible) {

                if (frame == 0 || frame == 24) {
                    g.setColor(0xf4a700);
                    // Each bar fills (4, 179) at width w - 8 and height 30, inside a border from
                    // (2, 177) of width w - 5 and height 33; the label is centred at y 179, so a
                    // 40-pixel label on a 176 screen starts at x 68.
                    g.fillRect(4, 179, screenWidth - 8, 30);
                    g.setColor(0);
                    g.drawRect(2, 177, screenWidth - 5, 33);
                    g.setColor(0);
                    g.drawString(Localizer.getInstance().strings[10], (screenWidth - textFont.stringWidth(Localizer.getInstance().strings[10])) / 2, 179, Graphics.TOP | Graphics.LEFT);
                } else
                if (frame == 1 || frame == 2 || frame == 3) {
                    // Red and green bars use white text; the orange, pink and yellow ones use
                    // black.
                    g.setColor(0xe50200);
                    g.fillRect(4, 179, screenWidth - 8, 30);
                    g.setColor(0);
                    g.drawRect(2, 177, screenWidth - 5, 33);
                    g.setColor(0xffffff);
                    g.drawString(Localizer.getInstance().strings[11], (screenWidth - textFont.stringWidth(Localizer.getInstance().strings[11])) / 2, 179, Graphics.TOP | Graphics.LEFT);
                } else
                if (frame == 4) {
                    g.setColor(0xaa0200);
                    g.fillRect(4, 179, screenWidth - 8, 30);
                    g.setColor(0);
                    g.drawRect(2, 177, screenWidth - 5, 33);
                    g.setColor(0xffffff);
                    g.drawString(Localizer.getInstance().strings[12], (screenWidth - textFont.stringWidth(Localizer.getInstance().strings[12])) / 2, 179, Graphics.TOP | Graphics.LEFT);
                } else
                if (frame == 5 || frame == 6 || frame == 7 || frame == 8 || frame == 9) {
                    g.setColor(0x00e000);
                    g.fillRect(4, 179, screenWidth - 8, 30);
                    g.setColor(0);
                    g.drawRect(2, 177, screenWidth - 5, 33);
                    g.setColor(0xffffff);
                    g.drawString(Localizer.getInstance().strings[13], (screenWidth - textFont.stringWidth(Localizer.getInstance().strings[13])) / 2, 179, Graphics.TOP | Graphics.LEFT);
                } else
                if (frame == 10 || frame == 11) {
                    g.setColor(0x00a500);
                    g.fillRect(4, 179, screenWidth - 8, 30);
                    g.setColor(0);
                    g.drawRect(2, 177, screenWidth - 5, 33);
                    g.setColor(0xffffff);
                    g.drawString(Localizer.getInstance().strings[14], (screenWidth - textFont.stringWidth(Localizer.getInstance().strings[14])) / 2, 179, Graphics.TOP | Graphics.LEFT);
                } else
                if (frame == 12 || frame == 13) {
                    g.setColor(0xff8dd5);
                    g.fillRect(4, 179, screenWidth - 8, 30);
                    g.setColor(0);
                    g.drawRect(2, 177, screenWidth - 5, 33);
                    g.setColor(0);
                    g.drawString(Localizer.getInstance().strings[15], (screenWidth - textFont.stringWidth(Localizer.getInstance().strings[15])) / 2, 179, Graphics.TOP | Graphics.LEFT);
                } else
                if (frame == 14 || frame == 15) {
                    g.setColor(0xec82c5);
                    g.fillRect(4, 179, screenWidth - 8, 30);
                    g.setColor(0);
                    g.drawRect(2, 177, screenWidth - 5, 33);
                    g.setColor(0);
                    g.drawString(Localizer.getInstance().strings[16], (screenWidth - textFont.stringWidth(Localizer.getInstance().strings[16])) / 2, 179, Graphics.TOP | Graphics.LEFT);
                } else
                if (frame == 16) {
                    g.setColor(0xec82c5);
                    g.fillRect(4, 179, screenWidth - 8, 30);
                    g.setColor(0);
                    g.drawRect(2, 177, screenWidth - 5, 33);
                    g.setColor(0);
                    g.drawString(Localizer.getInstance().strings[17], (screenWidth - textFont.stringWidth(Localizer.getInstance().strings[17])) / 2, 179, Graphics.TOP | Graphics.LEFT);
                } else
                if (frame == 17 || frame == 18 || frame == 19 || frame == 20) {
                    g.setColor(0xfae800);
                    g.fillRect(4, 179, screenWidth - 8, 30);
                    g.setColor(0);
                    g.drawRect(2, 177, screenWidth - 5, 33);
                    g.setColor(0);
                    g.drawString(Localizer.getInstance().strings[18], (screenWidth - textFont.stringWidth(Localizer.getInstance().strings[18])) / 2, 179, Graphics.TOP | Graphics.LEFT);
                } else
                if (frame == 21 || frame == 22 || frame == 23) {
                    g.setColor(0xfae800);
                    g.fillRect(4, 179, screenWidth - 8, 30);
                    g.setColor(0);
                    g.drawRect(2, 177, screenWidth - 5, 33);
                    g.setColor(0);
                    g.drawString(Localizer.getInstance().strings[19], (screenWidth - textFont.stringWidth(Localizer.getInstance().strings[19])) / 2, 179, Graphics.TOP | Graphics.LEFT);
                }

            }
        
        // Drawn last, so the intro covers the wheel and any result: a 150-pixel green square
        // centred horizontally at y 32, with its two lines at y 54 and 58 + fontHeight.
        if (introDismissed == false) {
            g.setColor(0x008800);
            g.fillRect((screenWidth - 150) / 2,32,150,150);
            g.setColor(0x004f00);
            g.drawRect((screenWidth - 154) / 2,30,154,154);
            g.setColor(0xffffff);
            g.drawString(Localizer.getInstance().strings[20], (screenWidth - textFont.stringWidth(Localizer.getInstance().strings[20])) / 2, 24 + 30, Graphics.TOP | Graphics.LEFT);
            g.drawString(Localizer.getInstance().strings[21], (screenWidth - textFont.stringWidth(Localizer.getInstance().strings[21])) / 2, 28 + 30 + fontHeight, Graphics.TOP | Graphics.LEFT);
        }
    }






    protected void keyPressed(int keyCode) {
        gameAction = getGameAction(keyCode);

        if (gameAction == Canvas.FIRE) {
          if (spinEnabled) {
              // With the intro dismissed, FIRE returns to the intro and hides the result instead
              // of spinning; the next FIRE spins.
              if (introDismissed) {
                  resultVisible = false;
                  introDismissed = false;
                  repaint();

              } else {
                  
                // Each spin gets a new thread, but all of them run the same SpinRunnable instance.
                new Thread(SpinRunnable.getInstance()).start();
              }
          }
        }
    }


    public void commandAction(Command c, Displayable d) {
        // Spin mirrors FIRE in keyPressed, so a change to one must be made to the other.
        if (c == spinCommand) {
          if (spinEnabled) {
              if (introDismissed) {
                  resultVisible = false;
                  introDismissed = false;
                  repaint();

              } else {
                new Thread(SpinRunnable.getInstance()).start();
              }
          }
        } else if (c == backCommand) {
            loveMidlet.getInstance().showScreen(MenuCanvas.getInstance());
        } else if (c == gamesCommand) {
            try {
                // A failed request is ignored and the wheel stays shown.
                loveMidlet.getInstance().platformRequest("http://gamesite.example/ads.php?id=love");
            } catch (IOException e) {
            }
        }
    }




    /**
     * Commands are recreated so their labels follow the current language. commandAction matches by
     * identity, so the fields must hold the new objects.
     */
    public void refreshCommands() {
        removeCommand(gamesCommand);
        removeCommand(spinCommand);
        removeCommand(backCommand);

        backCommand = new Command(Localizer.getInstance().strings[6], Command.BACK, 0);
        addCommand(backCommand);
        // Priority 3 here, against 1 in the constructor.
        gamesCommand = new Command(Localizer.getInstance().strings[2], Command.SCREEN, 3);
        spinCommand = new Command(Localizer.getInstance().strings[1], Command.SCREEN, 0);
        addCommand(backCommand);

        addCommand(spinCommand);
        addCommand(gamesCommand);
    }

}
