/*
 * Exercises the socket path to a drawing canvas: DrawServer runs on its own thread over a canvas
 * given the DrawCmdComposition command set, and DrawClient sends one command line and reads back
 * one reply line. A free port is found by opening a ServerSocket on port 0, reading its port and
 * closing it so the server can bind there. Because the server starts asynchronously, the tests
 * wait or retry before sending commands. Each test closes the listening socket in a finally block.
 */
package sketch.tool.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

public class DrawServerTest {

	@Test
	public void answersClientsAndByeEndsOnlyThatConnection() throws Exception {
		DrawCanvas can = new DrawCanvas();
		can.addDrawCmd("sketch.tool.draw.DrawCmdComposition");
		ServerSocket free = new ServerSocket(0);
		int port = free.getLocalPort();
		free.close();
		DrawServer server = new DrawServer(can, port);
		new Thread(server).start();
		try {
			DrawClient first = new DrawClient("127.0.0.1", port);
			// Retries up to 50 times, 100 ms apart (about 5 seconds), replacing the client until
			// one connects to the starting server.
			for (int i = 0; i < 50 && !first.isConnected(); i++) {
				Thread.sleep(100);
				first = new DrawClient("127.0.0.1", port);
			}
			DrawClient second = new DrawClient("127.0.0.1", port);

			assertEquals("processed: pollock", first.command("pollock"));
			assertEquals("processed: clear", first.command("clear"));
			assertEquals("not-processed: no-such-command", first.command("no-such-command"));
			assertEquals("bye", first.command("bye"));
			// A null line means the server closed this connection after bye.
			assertNull(new BufferedReader(new InputStreamReader(first.iStream)).readLine());

			// The second client and a fresh one are still answered, so bye ended only the first
			// connection.
			assertEquals("processed: pollock", second.command("pollock"));
			assertEquals("processed: pollock", new DrawClient("127.0.0.1", port).command("pollock"));
		} finally {
			server.server.close();
		}
	}

	@Test
	public void clientKeepsRepliesThatCameTogetherAndAnswersNullWhenTheServerStops() throws Exception {
		ServerSocket server = new ServerSocket(0);
		try {
			DrawClient client = new DrawClient("127.0.0.1", server.getLocalPort());
			Socket socket = server.accept();
			// Both replies arrive in one write, and output is then shut down, so the client must
			// keep "two" after reading "one", and the third command gets null because the stream
			// has ended.
			socket.getOutputStream().write("one\r\ntwo\r\n".getBytes());
			socket.shutdownOutput();
			assertEquals("one", client.command("first"));
			assertEquals("two", client.command("second"));
			assertNull(client.command("third"));
			socket.close();
		} finally {
			server.close();
		}
	}

	@Test
	public void remoteClientsTakeHostAndPortTogetherAndListsSendThroughTheirClient() throws Exception {
		DrawCanvas can = new DrawCanvas();
		can.addDrawCmd("sketch.tool.draw.DrawCmdComposition");
		ServerSocket free = new ServerSocket(0);
		String port = "" + free.getLocalPort();
		free.close();
		DrawServer server = new DrawServer(can, Integer.parseInt(port));
		new Thread(server).start();
		try {
			// Waits until the server's listening socket field is set.
			for (int i = 0; i < 50 && server.server == null; i++)
				Thread.sleep(100);
			// Sends "rect 10 20 50 60" to the host and port given by -h and -p, adding one object
			// to the tree.
			DrawClient.main(new String[] { "-h", "127.0.0.1", "-p", port, "rect", "10", "20", "50", "60" });
			assertEquals(1, can.getObjectTree().size());

			DrawRemocon.main(new String[] { "-h", "127.0.0.1", "-p", port });
			Frame remocon = null;
			// Finds the visible remote-control frame opened by main and disposes of it.
			for (Frame f : Frame.getFrames())
				if (f instanceof DrawRemocon && f.isVisible())
					remocon = f;
			remocon.dispose();

			DrawListCmd list = new DrawListCmd(new DrawClient("127.0.0.1", Integer.parseInt(port)), false);
			list.add("shapes:");
			list.add(" rect 70 20 90 60");
			list.select(0);
			// Firing the selection event on the list sends its rect line through the client, so
			// the tree grows from one object to two.
			list.itemStateChanged(new ItemEvent(list, ItemEvent.ITEM_STATE_CHANGED, "shapes:", ItemEvent.SELECTED));
			assertEquals(2, can.getObjectTree().size());
		} finally {
			server.server.close();
		}
	}
}
