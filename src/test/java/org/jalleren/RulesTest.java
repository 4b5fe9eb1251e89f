/*
 * Calls the file-name and save-path helpers directly, without opening the window, and checks their
 * results.
 */
package org.jalleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RulesTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void fileNames() {
		DownloadURLfilename names = new DownloadURLfilename();
		// GetURL is expected to percent-decode the last path segment and drop the query string,
		// while Thread_test.filename keeps the encoding and only drops the query.
		assertEquals("报告 1.pdf", names.GetURL("http://h/%E6%8A%A5%E5%91%8A%201.pdf"));
		assertEquals("a.mp4", names.GetURL("http://h/a.mp4?x=1"));
		assertEquals("a.bin", names.GetURL("http://h/a.bin"));
		assertEquals("%E6%8A%A5%E5%91%8A%201.pdf", new Thread_test().filename("http://h/%E6%8A%A5%E5%91%8A%201.pdf?x=1"));
	}

	@Test
	public void savePath() {
		module savePath = new SavePath();
		File download = new File("download");
		// The folder is deleted first so that the isDirectory check below shows savepath created
		// it for an empty path.
		download.delete();
		assertEquals(new File(download, "a.zip").getAbsolutePath(), savePath.savepath("", "a.zip"));
		assertTrue(download.isDirectory());
		// Two missing levels check that nested folders are created, not only the last one.
		File missing = new File(tmp.getRoot(), "x/y");
		assertEquals(new File(missing, "a.zip").getAbsolutePath(), savePath.savepath(missing.getPath(), "a.zip"));
		assertTrue(missing.isDirectory());
	}
}
