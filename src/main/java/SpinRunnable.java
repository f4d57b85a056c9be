import java.util.Random;

/**
 * Turns the wheel of WheelCanvas through its public fields: frameIndex steps around the 24 frames
 * for a random number of steps, then the result is shown.
 */
public final class SpinRunnable implements Runnable {

    private static SpinRunnable instance;

    public static SpinRunnable getInstance() {
        if (instance == null) instance = new SpinRunnable();
        return instance;
    }

    private Random random = new Random();

    public void run() {
        WheelCanvas wheel = WheelCanvas.getInstance();
        wheel.spinEnabled = false;
        wheel.introDismissed = true;
        wheel.resultVisible = false;

        // At least one whole turn, then up to another, so the frame it stops on is random.
        int steps = 24 + random.nextInt(24);
        for (int i = 0; i < steps; i++) {
            wheel.frameIndex = (wheel.frameIndex + 1) % 24;
            wheel.repaint();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
            }
        }

        wheel.resultVisible = true;
        wheel.spinEnabled = true;
        wheel.repaint();
    }
}
