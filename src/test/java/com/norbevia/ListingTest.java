/*
 * Runs CrnQuery.updateParent and MyComparator on hand-built rows, and checks CRNConnect's used and
 * time-out flags, so no call needs an answering server.
 */
package com.norbevia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/**
 * The jobs that need no server: linking and ordering listed rows, and pool bookkeeping.
 */
public class ListingTest {
	/**
	 * Column 0 is the index, 2 the type and 3 the search path; columns 4 and 5 start at "0", and
	 * that is where the parent index and has-child flag are read back after updateParent.
	 */
	private static String[] row(String index, int type, String path) {
		return new String[] { index, "", String.valueOf(type), path, "0", "0", "", "" };
	}

	@Test
	public void updateParentLinksRowsAndSortPutsParentsFirst() {
		String sales = "/content/package[@name='Sales']";
		String reports = sales + "/folder[@name='Reports']";
		// Row 1 lies under row 2, and row 2 under row 3; rows 3, 4 and 5 have no listed ancestor,
		// so each gets parent "0".
		String[][] rows = {
				row("1", CrnQuery.TYPE_REPORT, reports + "/report[@name='Revenue']"),
				row("2", CrnQuery.TYPE_FOLDER, reports),
				row("3", CrnQuery.TYPE_PACKAGE, sales),
				row("4", CrnQuery.TYPE_DOCUMENT, "/content/folder[@name='Gone']/document[@name='Lost']"),
				row("5", CrnQuery.TYPE_FOLDER, "/content/folder[@name='Empty']") };
		new CrnQuery("http://localhost:1/p2pd/servlet/dispatch").updateParent(rows);

		// index, parent, has-child
		String[][] expected = { { "1", "2", "0" }, { "2", "3", "1" }, { "3", "0", "1" }, { "4", "0", "0" },
				{ "5", "0", "0" } };
		for (int i = 0; i < rows.length; i++) {
			assertArrayEquals(expected[i], new String[] { rows[i][0], rows[i][4], rows[i][5] });
		}

		// Parents must come before their children, which for these rows is the reverse of the
		// indexes.
		Arrays.sort(rows, new MyComparator());
		String[] order = new String[rows.length];
		for (int i = 0; i < rows.length; i++) {
			order[i] = rows[i][0];
		}
		assertArrayEquals(new String[] { "5", "4", "3", "2", "1" }, order);
	}

	@Test
	public void releaseStartsTheTimeOut() {
		CRNConnect connect = new CRNConnect("http://localhost:1/p2pd/servlet/dispatch", "passport");
		// Marking the connection used makes isTimeOut true, and release clears both flags.
		connect.setUsed(true);
		assertTrue(connect.isTimeOut());
		connect.release();
		assertFalse(connect.isUsed());
		assertFalse(connect.isTimeOut());
	}
}
