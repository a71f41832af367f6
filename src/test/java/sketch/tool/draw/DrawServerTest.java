package sketch.tool.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;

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
			for (int i = 0; i < 50 && !first.isConnected(); i++) {
				Thread.sleep(100);
				first = new DrawClient("127.0.0.1", port);
			}
			DrawClient second = new DrawClient("127.0.0.1", port);

			assertEquals("processed: pollock", first.command("pollock"));
			assertEquals("processed: clear", first.command("clear"));
			assertEquals("not-processed: no-such-command", first.command("no-such-command"));
			assertEquals("bye", first.command("bye"));
			assertNull(new BufferedReader(new InputStreamReader(first.iStream)).readLine());

			assertEquals("processed: pollock", second.command("pollock"));
			assertEquals("processed: pollock", new DrawClient("127.0.0.1", port).command("pollock"));
		} finally {
			server.server.close();
		}
	}
}
