import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/**
 * Starts the game the way the phone does, in MicroEmulator's headless host in this JVM (one start
 * per test class: surefire forks each class), and drives the screens it shows.
 */
final class Phone {

    /** What the host reports; a platformRequest arrives here with its URL. */
    private static final BlockingQueue<String> messages = new LinkedBlockingQueue<String>();

    static void start() throws InterruptedException {
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                messages.add(text);
            }
        });
        Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "loveMidlet" });
        for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == null; i++) Thread.sleep(50);
    }

    /** Starts the game and takes the promo's Ok; an empty store is answered with English. */
    static MenuCanvas startAtMenu() throws Exception {
        start();
        choose(PromoCanvas.getInstance(), "okCommand");
        if (current() instanceof LanguageScreen) chooseLanguage(2);
        return (MenuCanvas) current();
    }

    /** The current screen, once the host has shown every screen asked for so far. */
    static Displayable current() throws InterruptedException {
        final CountDownLatch shown = new CountDownLatch(1);
        Display display = Display.getDisplay(loveMidlet.getInstance());
        display.callSerially(new Runnable() {
            public void run() {
                shown.countDown();
            }
        });
        shown.await(5, TimeUnit.SECONDS);
        return display.getCurrent();
    }

    /** The screen's own Command object held in the named field. */
    static Command command(Displayable screen, String field) throws Exception {
        Field f = screen.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return (Command) f.get(screen);
    }

    static void choose(Displayable screen, String field) throws Exception {
        ((CommandListener) screen).commandAction(command(screen, field), screen);
    }

    static Vector commands(Displayable screen) throws Exception {
        Method m = Displayable.class.getDeclaredMethod("getCommands");
        m.setAccessible(true);
        return (Vector) m.invoke(screen);
    }

    static void chooseLanguage(int id) throws InterruptedException {
        LanguageScreen list = (LanguageScreen) current();
        list.setSelectedIndex(id, true);
        list.commandAction(List.SELECT_COMMAND, list);
    }

    /** The next text the host reported within five seconds, null if none. */
    static String message() throws InterruptedException {
        return messages.poll(5, TimeUnit.SECONDS);
    }

    static int savedLanguage() throws Exception {
        RecordStorage.getInstance().open();
        byte[] data = RecordStorage.getInstance().getRecord(1);
        RecordStorage.getInstance().close();
        return new DataInputStream(new ByteArrayInputStream(data)).readInt();
    }

    static void saveRecord(byte[] data) throws Exception {
        RecordStorage.getInstance().open();
        RecordStorage.getInstance().setRecord(1, data);
        RecordStorage.getInstance().close();
    }

    /** True once the host has taken the game down and shown its launcher. */
    static boolean ended() {
        return MIDletBridge.getCurrentMIDlet() != loveMidlet.getInstance();
    }
}
