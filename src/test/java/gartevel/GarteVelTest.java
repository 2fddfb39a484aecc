/*
 * Tests GarteVel end to end by launching it in a separate JVM whose main method acts as the user.
 * run starts that JVM with the current java binary and classpath, passing the option number as the
 * pick property and the remaining arguments to GarteVel, then waits for it to exit. The child
 * clicks through the dialog on the event thread, and each test checks standard output and the exit
 * code.
 */
package gartevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class GarteVelTest {

    /**
     * Runs in a child JVM: starts GarteVel.main and, as a user would, presses Accept with nothing
     * selected, then, if the dialog is still open, picks option -Dpick and presses Accept.
     */
    public static void main(String[] args) throws Exception {
        new Thread(() -> GarteVel.main(args)).start();
        while (true) {
            for (Window window : Window.getWindows()) {
                if (window instanceof GarteVel && window.isShowing()) {
                    Container pane = ((GarteVel) window).getContentPane();
                    // Takes the last component of the content pane to be Accept, with option
                    // buttons before it, so pick N maps to index N-1; for example, pick 2 clicks
                    // component 1.
                    AbstractButton accept = (AbstractButton) pane.getComponent(pane.getComponentCount() - 1);
                    // Runs the clicks on the event thread in order, so the isShowing check sees
                    // the effect of the first Accept.
                    SwingUtilities.invokeAndWait(() -> {
                        accept.doClick();
                        if (window.isShowing()) {
                            ((AbstractButton) pane.getComponent(Integer.getInteger("pick") - 1)).doClick();
                            accept.doClick();
                        }
                    });
                    return;
                }
            }
            // No showing GarteVel window yet, so poll again after 100 ms until one appears.
            Thread.sleep(100);
        }
    }

    private static Process run(int pick, String... args) throws Exception {
        List<String> command = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), "-Dpick=" + pick, GarteVelTest.class.getName()));
        command.addAll(Arrays.asList(args));
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // A child still running after 60 seconds is killed, so a stuck dialog fails the test
        // rather than hanging it.
        if (!process.waitFor(60, TimeUnit.SECONDS)) {
            process.destroyForcibly();
            fail("GarteVel did not exit");
        }
        return process;
    }

    private static String output(Process process) throws Exception {
        return new String(process.getInputStream().readAllBytes());
    }

    @Test
    public void severalOptionsPrintTheListAndExitWithThePick() throws Exception {
        Process process = run(2, "red", "green", "blue");
        // With three options and pick 2, each option is printed numbered from 1 and followed by
        // two spaces, then a line break, and the exit code equals the pick.
        assertEquals("1:red  2:green  3:blue  " + System.lineSeparator(), output(process));
        assertEquals(2, process.exitValue());
    }

    @Test
    public void commaSeparatedListPrintsThePickAndExitsZero() throws Exception {
        Process process = run(3, "red,green,blue");
        assertEquals("3", output(process));
        assertEquals(0, process.exitValue());
    }

    @Test
    public void noOptionsPrintUsageAndExit255() throws Exception {
        // No arguments follow the class name here; pick 1 is only used if a dialog shows.
        Process process = run(1);
        assertTrue(output(process).startsWith("usage: choice option1 option2 option3"));
        assertEquals(255, process.exitValue());
    }
}
