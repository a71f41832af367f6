/*
 * Line-oriented TCP client for a drawing command server: the constructor connects at once, and
 * each command writes one CRLF-terminated line and blocks until one reply line comes back.
 * asyncCommand hands a command to a background thread, and execFile sends a file line by line.
 * Both go through command, whose lock keeps each request paired with its reply. main is a
 * command-line front end that connects, sends a file or the remaining arguments, prints the reply
 * and closes the socket.
 */
package sketch.tool.draw;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;

//=========================
// class DrawClient
//=========================

public class DrawClient implements Runnable {

  String host = "localhost";
  int port = 23;

  // TCP Connection
  Socket socket = null;

  String result;
  String last = "";
  String argCommand;

  boolean fConnect = false;
  boolean fVerbose = false;

  OutputStream oStream;
  InputStream iStream;
  BufferedReader buffered;

  public DrawClient(String host, int port) {
    this.port = port;
    this.host = host;

    fConnect = init();
  }

  public boolean isConnected() {
    return fConnect;
  }

  /**
   * Any failure, such as an unknown host or a refused connection, leaves fConnect false rather
   * than throwing; callers check isConnected.
   */
  public boolean init() {
    try {
      socket = new Socket(host, port);
      iStream = socket.getInputStream();
      oStream = socket.getOutputStream();
      buffered = new BufferedReader(new InputStreamReader(iStream));
      fConnect = true;
    } catch (Exception e) {
      fConnect = false;
    }
    return fConnect;
  }

  public boolean fin() {
    try {
      if (socket != null) {
        socket.close();
      }
    } catch (Exception e) {
      System.out.println("exception " + e); e.printStackTrace();
      return false;
    }
    return true;
  }

  public void setVerbose(boolean fVerbose) {
    this.fVerbose = fVerbose;
  }

  /**
   * sends a command line and returns the first reply line.
   * "!!" repeats the previous command.
   */
  public synchronized String command(String com) {
    DataOutputStream writer = null;
    String str = null;

    // Only commands other than "!!" are remembered, so repeating twice still sends the same
    // earlier command; before any command has been sent, last is empty.
    if (com.equals("!!")) {
      com = last;
    } else {
      last = com;
    }
    try {
      writer = new DataOutputStream(oStream);

      // writeBytes sends only the low byte of each char, so only single-byte text passes
      // unchanged.
      writer.writeBytes(com + "\r\n");

      writer.flush();

      str = buffered.readLine();
      // Null means the server closed the stream; any IO error also returns null.
      return (str == null) ? null : str.trim();

    } catch (SocketException e) {
      System.out.println("exception " + e);
      return null;
    } catch (IOException e) {
      System.out.println("exception " + e);
      return null;
    }
  }

  /**
   * Waits only until the worker thread has taken the command, not until it finishes. wait releases
   * the lock so run can enter, and the worker's own call to command then runs once this method
   * returns.
   */
  public synchronized void asyncCommand(String com) {
    this.argCommand = com;
    Thread th = new Thread(this);
    th.start();
    while (argCommand != null) {
      try {
        wait();
      } catch (InterruptedException e) {
        return;
      }
    }
  }

  public void run() {
    String argCommand;
    synchronized (this) {
      argCommand = this.argCommand;
      this.argCommand = null;
      notifyAll();
    }
    if (argCommand != null) {
      command(argCommand);
    }
  }

  public boolean execFile(String filename) {
    String line = null;

    if (filename == null) {
      return false;
    }
    DrawFileReader rd = new DrawFileReader(filename);

    if (!rd.open()) {
      return false;
    }
    try {
      while ((line = rd.readLine()) != null) {
        command(line);
      }
    } finally {
      rd.close();
    }
    return true;
  }

  public static void main(String args[]) throws Exception {
    int ii = 0;
    String hostname = "localhost";
    int portInt = 23;
    String str = "";
    String fileName = null;
    if (args.length > 0) {
      while (ii < args.length) {
      if (args[ii].equals("-host") || args[ii].equals("-h")) {
        ii++;
        hostname = args[ii];
        ii++;
      } else if (args[ii].equals("-p") || args[ii].equals("-port")) {
        try {
          ii++;
          portInt = Integer.parseInt(args[ii]);
        } catch (Exception e) {
          portInt = 23;
        }
        ii++;
      } else if (args[ii].equals("-f") || args[ii].equals("!")) {
        ii++;
        fileName = args[ii];
        ii++;
      } else {
        break;
      }
      }
      DrawClient client = new DrawClient(hostname, portInt);
      client.setVerbose(true);
      if (!client.isConnected()) {
        // retry on the alternative port
        client = new DrawClient(hostname, portInt + 10000);
        if (!client.isConnected()) {
          System.out.println("Socket connection failed.");
          return;
        }
      }
      if (fileName != null) {
        client.execFile(fileName);
      } else {
        for (int jj = ii; jj < args.length; jj++) {
          str += " " + args[jj];
        }
        System.out.println(client.command(str));
      }
      client.fin();
    }
  }
}
