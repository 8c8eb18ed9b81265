/*
 * Writes one log file into CrashHandler's crash directory, runs uploadAllCrashFile, and waits
 * until the file is deleted. The server must then hold exactly one crash log bearing that file's
 * name.
 */
package com.jx.utils;

import static org.junit.Assert.assertEquals;

import com.jx.testing.AppTest;

import org.junit.Test;

import java.io.File;
import java.io.FileWriter;

public class UploadCrashFileUtilsTest extends AppTest {

	@Test
	public void savedCrashLogsAreUploadedAndRemoved() throws Exception {
		File dir = new File(CrashHandler.getCrashFilePath());
		// The result of mkdirs is not checked, because it also returns false when the directory
		// already exists.
		dir.mkdirs();
		final File log = new File(dir, "crash-test.log");
		FileWriter writer = new FileWriter(log);
		writer.write("java.lang.IllegalStateException: test");
		writer.close();
		UploadCrashFileUtils.uploadAllCrashFile();
		waitFor(() -> !log.exists());
		assertEquals(1, server.list("crashLogs").size());
		assertEquals("crash-test.log", server.list("crashLogs").get(0).getAsJsonObject().get("name").getAsString());
	}
}
