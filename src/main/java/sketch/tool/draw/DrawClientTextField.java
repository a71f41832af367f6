/*
 * Text field that acts as a console for DrawClient: pressing Enter sends the typed text as one
 * command and shows the server's reply in a separate read-only result field. main connects, then
 * stacks the result field above the input in a small two-row frame.
 */
package sketch.tool.draw;

import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//---------------------------
// class DrawClientTextField
//---------------------------

public class DrawClientTextField extends TextField implements ActionListener {

  DrawClient client = null;
  TextField resultField = new TextField("message area");

  boolean fAutoExit = false;


  public DrawClientTextField(String hostname, int port) {
    client = new DrawClient(hostname, port);
    addActionListener(this);
    resultField.setEditable(false);
  }


  public void actionPerformed(ActionEvent e) {
    String command = e.getActionCommand();
    String reply = client.command(command);
    resultField.setText(reply);
    // The command is sent before the exit check, so the server still receives "exit". Exiting
    // happens only when setAutoExit(true) was called, as main does.
    if (fAutoExit && command.equals("exit")) {
      System.exit(0);
    }
  }


  public void setAutoExit(boolean flag) {
    fAutoExit = flag;
  }


  public TextField getResultField() {
    return resultField;
  }


  public DrawClient getDrawClient() {
    return client;
  }


  public static void main(String args[]) throws Exception {
    Frame frame = new Frame("Draw Controler");
    int ii = 0;
    String hostname = "localhost";
    int portInt = 23;


    for (ii = 0; (args.length) > ii; ii++) {
      if (args[ii].equals("-host") || args[ii].equals("-h")) {
        ii++;
        hostname = args[ii];
      } else if (args[ii].equals("-port") || args[ii].equals("-p")) {
        try {
          ii++;
          portInt = Integer.parseInt(args[ii]);
        } catch (Exception e) {
          portInt = 23;
        }
      }
    }
    DrawClientTextField drawf = new DrawClientTextField(hostname, portInt);
    TextField resultField = drawf.getResultField();
    // The client connects in the constructor, so a failed connection is caught here before any
    // window is shown.
    if (!drawf.getDrawClient().isConnected()) {
      System.out.println("Socket connection failed.");
      return;
    }
    drawf.setVisible(true);
    drawf.setAutoExit(true);
    frame.setBounds(0, 50, 200, 80);
    frame.setLayout(new GridLayout(2, 1));
    frame.add(resultField);
    frame.add(drawf);
    frame.setVisible(true);
  }
}
