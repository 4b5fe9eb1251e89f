/*
 * Runs a full download through the main window against a local HTTP server that serves 100003
 * seeded random bytes, with or without Range support, then checks the saved file, the filled-in
 * file name and the set of completion dialogs. The server handler and the UI run on other threads,
 * so the test polls the file and the open windows rather than waiting on events. The finally block
 * releases the frame and the server.
 */
package org.jalleren;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Executors;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

public class DownloadTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void download() throws Exception {
		// With Range support, eight thread completion dialogs are expected.
		download(true, 8);
	}

	//服务器不支持分段时只由第一段的线程写入整个文件
	@Test
	public void withoutRanges() throws Exception {
		download(false, 1);
	}

	private void download(boolean ranges, int parts) throws Exception {
		// 100003 is not divisible by 8, and the fixed seed 1 makes the bytes the same on every
		// run.
		byte[] data = new byte[100003];
		new Random(1).nextBytes(data);
		// Port 0 lets the system choose a free port, which getAddress reads back to build the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// HttpServer's default executor handles exchanges one at a time, so a cached pool lets the
		// parallel range requests be served concurrently.
		server.setExecutor(Executors.newCachedThreadPool());
		//支持 Range: bytes=a-b，超过末尾的结束位置按最后一个字节算
		server.createContext("/", exchange -> {
			String range = exchange.getRequestHeaders().getFirst("Range");
			boolean partial = ranges && range != null;
			int from = 0;
			int to = data.length - 1;
			if (partial) {
				// For example, "bytes=25000-49999" gives from 25000 and to 49999, and an end of
				// 200000 is clamped to 100002.
				String[] part = range.substring("bytes=".length()).split("-");
				from = Integer.parseInt(part[0]);
				to = Math.min(Integer.parseInt(part[1]), to);
			}
			try (OutputStream out = exchange.getResponseBody()) {
				// Headers must be sent before the body: 206 for a range, 200 otherwise, with the
				// length of only the slice being written.
				exchange.sendResponseHeaders(partial ? HttpURLConnection.HTTP_PARTIAL : HttpURLConnection.HTTP_OK, to - from + 1);
				out.write(data, from, to - from + 1);
			} catch (IOException e) {
				//只取长度的请求不读内容就断开
			}
		});
		server.start();
		JFrame frame = Ui.open();
		try {
			List<JTextField> fields = Ui.all(frame, JTextField.class);
			File dir = tmp.newFolder();
			fields.get(0).setText("http://127.0.0.1:" + server.getAddress().getPort() + "/data.zip");
			fields.get(2).setText(dir.getPath());
			// The click goes through the event queue, so this thread can keep polling for the
			// dialog it opens.
			SwingUtilities.invokeLater(Ui.button(frame, "下载")::doClick);
			Ui.close(Ui.await(w -> Ui.message(w).equals("正在下载请稍后......")));
			File file = new File(dir, "data.zip");
			// Polls up to 600 × 50 ms (30 s) until the file has the full length and identical
			// bytes, because writing continues after the notice is closed.
			for (int i = 0; i < 600 && !(file.length() == data.length && Arrays.equals(data, Files.readAllBytes(file.toPath()))); i++) {
				Thread.sleep(50);
			}
			assertArrayEquals(data, Files.readAllBytes(file.toPath()));
			assertEquals("data.zip", fields.get(1).getText());
			Set<String> expected = new TreeSet<>();
			Set<String> shown = new TreeSet<>();
			// Completion dialogs can arrive in any order, so both sides are compared as sets.
			for (int i = 1; i <= parts; i++) {
				expected.add("线程-" + i + "号 的当前下载进度为：100.0%\n下载完成关闭本窗口");
				shown.add(Ui.close(Ui.await(w -> Ui.message(w).contains("下载完成"))));
			}
			assertEquals(expected, shown);
		} finally {
			frame.dispose();
			server.stop(0);
		}
	}
}
