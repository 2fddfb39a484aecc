/*
 * Shows a modal dialog of numbered radio buttons, one per choice, and reports which was accepted
 * as its 1-based number. The constructor builds, centres and shows the dialog, and blocks there
 * until Accept is pressed with a button selected. main takes the choices either as separate
 * arguments, returning the number as the exit status, or as one comma-separated argument, printing
 * the number to standard output.
 */
package gartevel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JRadioButton;

public class GarteVel extends JDialog {

    /**
     * Stays -1 until Accept parses a selected button's number.
     */
    private int exitCode = -1;
    private ArrayList<JRadioButton> choiceButtons = new ArrayList<JRadioButton>();
    private ButtonGroup choiceButtonGroup = new ButtonGroup();
    /**
     * Lets the anonymous listener reach the dialog, where this would mean the listener.
     */
    private JDialog thisDialogBox;

    public GarteVel(String[] choices) {
        super();
        setModal(true);
        setTitle("Choices...");
        thisDialogBox = this;

        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.gridx = 1;
        c.gridy = 1;

        for (int i=0; i<choices.length; i++) {
            // Choices {"red","blue"} give "1:red  " and "2:blue  "; Accept reads the number back
            // from this prefix.
            String selectionText = (i+1) + ":" + choices[i] + "  ";
            JRadioButton thisButton = new JRadioButton(selectionText);
            choiceButtons.add(thisButton);
            choiceButtonGroup.add(thisButton);
            add(thisButton, c);
            c.gridy++;
        }

        JButton acceptButton = new JButton("Accept");
        acceptButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                for(int i = 0; i < choiceButtons.size(); i++) {
                    JRadioButton thisRadioButton = choiceButtons.get(i);
                    if(thisRadioButton.isSelected()) {
                        String buttonLabel = thisRadioButton.getText().trim();
                        int colonPos = buttonLabel.indexOf(':');
                        // Only text before the first colon is used, so "2:a:b" yields "2".
                        String sExitCode = buttonLabel.substring(0,colonPos);
                        try {
                            exitCode = Integer.parseInt(sExitCode);
                            // Disposing ends the modal setVisible call, letting the constructor
                            // return.
                            thisDialogBox.dispose();
                        } catch (NumberFormatException nfe) {
                            ;
                        }
                    }
                 }
            }
          });
        // After the loop gridy is choices.length+1, so Accept sits below the last button.
        add(acceptButton, c);

        // move to the center
        pack();
        Toolkit kit = Toolkit.getDefaultToolkit();
        Dimension screenSize = kit.getScreenSize();
        int screenHeight = screenSize.height;
        int screenWidth = screenSize.width;
        int x = (screenWidth - this.getWidth())/2;
        // Dividing by 3 places the dialog above the vertical centre.
        int y = (screenHeight - this.getHeight())/3;
        setLocation(x,y);
        // The close box is ignored, so only Accept with a selection dismisses the dialog.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        setVisible(true);
    }

    private int getResult() {
        return exitCode;
    }

    public static void main(String[] args) {
       if (args.length > 1) {
            for (int i=0; i<args.length; i++) {
                System.out.print((i+1) + ":" + args[i] + "  ");
            }

            // now create and show gui
            System.out.println();
            GarteVel garteVel = new GarteVel(args);
            // The constructor returns only after the dialog is disposed, so the result is already
            // set.
            int choice = garteVel.getResult();
            System.exit(choice);
        } else if (args.length == 1) {
            ArrayList<String> list = new ArrayList<String>();
            // For "a,b" the loop takes "a", then finds no comma, sets pos to 3 and takes "b";
            // empty segments such as in "a,,b" are kept.
            int pos = args[0].indexOf(",");
            int lastPos = 0;
            boolean stop = false;
            while (stop == false) {
                if (pos == -1) {
                    pos = args[0].length();
                    stop = true;
                }
                String thisArg = args[0].substring(lastPos, pos);
                lastPos = pos+1;
                pos = args[0].indexOf(",", lastPos);
                list.add(thisArg);
            }

            String[] argArray = new String [list.size()];
            argArray = list.toArray(argArray);
            GarteVel garteVel = new GarteVel(argArray);
            int choice = garteVel.getResult();
            System.out.print(String.valueOf(choice));
            System.exit(0);
        } else {
            System.out.println("usage: choice option1 option2 option3");
            System.out.println(" --- or ---");
            System.out.println("usage: choice <comma separated argumements with no spaces>");
            System.exit(-1);
        }
    }
}
