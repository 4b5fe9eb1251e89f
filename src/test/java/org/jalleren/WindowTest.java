/*
 * Opens a fresh main window before each test and disposes it afterwards, then checks the initial
 * controls and the folder chooser. choose clicks the folder button through the event queue, finds
 * the chooser by polling, and then approves or cancels it on the event thread.
 */
package org.jalleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WindowTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	JFrame frame;

	@Before
	public void open() {
		frame = Ui.open();
	}

	@After
	public void close() {
		frame.dispose();
	}

	@Test
	public void start() {
		assertTrue(frame.isVisible());
		List<JTextField> fields = Ui.all(frame, JTextField.class);
		// Four text fields are expected: index 1 starts with its auto-generate text, and index 2
		// receives the chosen folder.
		assertEquals(4, fields.size());
		assertEquals("自动生成", fields.get(1).getText());
		// button throws if a label is missing, so these calls act as the assertions.
		Ui.button(frame, "下载");
		Ui.button(frame, "退出");
		Ui.button(frame, "选择目录");
	}

	@Test
	public void chooseFolder() throws Exception {
		JTextField path = Ui.all(frame, JTextField.class).get(2);
		File dir = tmp.newFolder();
		choose(dir, true);
		assertEquals(dir.getPath(), path.getText());
		// A cancelled choice must leave the earlier path unchanged.
		choose(tmp.newFolder(), false);
		assertEquals(dir.getPath(), path.getText());
	}

	void choose(File dir, boolean approve) throws Exception {
		// invokeLater keeps a blocking dialog from stalling this thread, which must go on to find
		// and operate the chooser.
		SwingUtilities.invokeLater(Ui.button(frame, "选择目录")::doClick);
		JFileChooser chooser = Ui.all(Ui.await(w -> !Ui.all(w, JFileChooser.class).isEmpty()), JFileChooser.class).get(0);
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(dir);
			if (approve) {
				chooser.approveSelection();
			} else {
				chooser.cancelSelection();
			}
		});
		//等选择目录的事件处理完
		SwingUtilities.invokeAndWait(() -> { });
	}
}
