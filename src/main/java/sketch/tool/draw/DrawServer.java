package sketch.tool.draw;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;

//=========================
// class DrawServer
//=========================
// command server for the remote clients (DrawClient, DrawRemocon ...):
// every line received runs on the canvas as a typed command and is
// answered with one line, "processed: LINE" or "not-processed: LINE".
// "bye" or "exit" ends the connection.

public class DrawServer implements Runnable {

  DrawCanvas can = null;
  int port = 23;
  ServerSocket server = null;

  public DrawServer(DrawCanvas can, int port) {
    this.can = can;
    this.port = port;
  }

  /**
   * Binds the port, then accepts clients until the server socket is closed from outside.
   */
  public void run() {
    try {
      try {
        server = new ServerSocket(port);
      } catch (IOException e) {
        // the port is taken or not allowed: use the alternative port
        server = new ServerSocket(port + 10000);
      }
    } catch (IOException e) {
      // Both ports failed, so the thread ends without listening.
      System.out.println("DrawServer: " + e);
      return;
    }
    // Reports the port that was actually bound, the fallback included.
    System.out.println("DrawServer: listening on port " + server.getLocalPort());

    // Closing the socket from outside makes accept throw; this check then ends the loop.
    while (!server.isClosed()) {
      try {
        final Socket socket = server.accept();
        // Each client gets its own thread, so one open connection never blocks accept for the
        // others.
        new Thread(new Runnable() {
          public void run() {
            serve(socket);
          }
        }).start();
      } catch (IOException e) {
        System.out.println("DrawServer: " + e);
      }
    }
  }

  void serve(Socket socket) {
    // The socket is closed on bye, on end of stream and on an I/O error.
    try (Socket s = socket) {
      BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
      PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
      String line;
      while ((line = in.readLine()) != null) {
        // Trimmed, so "bye" followed by spaces still ends the connection.
        line = line.trim();
        if (line.equals("bye") || line.equals("exit")) {
          // Replies end with an explicit CRLF instead of println, so the line ending is the same
          // on every platform.
          out.print("bye\r\n");
          out.flush();
          break;
        }
        if (can.commandWait(line, true)) {
          out.print("processed: " + line + "\r\n");
        } else {
          out.print("not-processed: " + line + "\r\n");
        }
        out.flush();
      }
    } catch (IOException e) {
      System.out.println("DrawServer: " + e);
    }
  }
}
