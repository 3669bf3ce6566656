/*
 * Drives CRNConnect and CrnQuery over HTTP against a NorbeviaServer that is started once for the
 * whole class, covering logon, listing, row typing, account lookup, passport checks and logoff.
 * Each test takes its own passport from logon(), so one test's logoff ends no other test's
 * passport.
 */
package com.norbevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.norbevia.developer.schemas.bibus._3.ContentManagerService_Port;
import com.norbevia.server.NorbeviaServer;

import java.util.HashMap;

import org.apache.axis.client.Stub;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The jobs of CRNConnect and CrnQuery, against the stand-in server started on a free port with the
 * data file that ships in stubs/.
 */
public class ServerJobsTest {
	private static String url;

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 lets the system pick a free port, and getPort reads back the port that was bound.
		url = "http://localhost:" + new NorbeviaServer(0, "stubs/content.txt").getPort() + "/p2pd/servlet/dispatch";
	}

	/** The shipped password, <password>, is escaped on its way. */
	private static String logon() {
		return new CRNConnect(url, "admin", "<password>", "dbAuth").getPassPort();
	}

	@Test
	public void logonGivesAPassportOnlyForTheRightPassword() {
		CRNConnect connect = new CRNConnect(url, "admin", "<password>", "dbAuth");
		assertNotNull(connect.getPassPort());
		// The passport is the id that logon left in the CAM part of the biBusHeader; a wrong
		// password yields null rather than an exception.
		assertEquals(connect.getPassPort(), connect.getBiBus().getCAM().getCAMPassport().getId());
		assertNull(new CRNConnect(url, "admin", "password", "dbAuth").getPassPort());
	}

	@Test
	public void takenUpPassportListsContentAndIsHandedToTheOtherServices() {
		CRNConnect connect = new CRNConnect(url, logon());
		CrnQuery query = new CrnQuery(url);
		// A passport passed to the constructor is taken up without a new logon.
		assertEquals(12, query.query(connect.getCMService(), "/content//*").length);
		Object header = connect.getBiBus();
		// assertSame shows that the report and system stubs hold the very same biBusHeader object,
		// not copies.
		assertSame(header, connect.getReportService().getHeaderObject("", "biBusHeader"));
		assertSame(header, ((Stub) connect.getSystemService()).getHeaderObject("", "biBusHeader"));
	}

	@Test
	public void queryTypesEachRow() {
		CrnQuery query = new CrnQuery(url);
		query.getValidpassport(query.getCMService(), logon());
		HashMap<String, String[]> rows = new HashMap<String, String[]>();
		String[][] result = query.query(query.getCMService(), "/content//*");
		for (int i = 0; i < result.length; i++) {
			// Rows are keyed by the name in column 1, so the names checked below must be distinct
			// in the data file.
			rows.put(result[i][1], result[i]);
		}
		String[] names = { "Sales", "Reports", "Orders", "Revenue", "Intranet", "Margins", "Revenue PDF",
				"2026-11-30", "Handbook", "Overview", "Old link" };
		int[] types = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, -1 };
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], String.valueOf(types[i]), rows.get(names[i])[2]);
		}
		// Column 6 carries an output's format and column 7 a store id; a report row leaves both
		// empty.
		assertEquals("PDF", rows.get("Revenue PDF")[6]);
		assertEquals("i4F1A2B3C", rows.get("Handbook")[7]);
		assertEquals("i9D8E7F60", rows.get("Overview")[7]);
		assertEquals("", rows.get("Revenue")[6] + rows.get("Revenue")[7]);
	}

	@Test
	public void accountUserNameThenLogoffEndsThePassport() {
		String passport = logon();
		CrnQuery query = new CrnQuery(url);
		ContentManagerService_Port port = query.getCMService();
		assertTrue(CrnQuery.ValidCamPassport(port, passport));
		assertFalse(CrnQuery.ValidCamPassport(port, "unknown"));
		// The server answers only on /p2pd/servlet/dispatch, so the check fails on the other path.
		assertFalse(CrnQuery.ValidCamPassport(new CrnQuery(url.replace("dispatch", "missing")).getCMService(), passport));

		query.getValidpassport(port, passport);
		assertEquals("admin", query.queryAccountUserName(port, "~"));
		assertEquals("Logoff successful.", query.logoff(port));
		// After logoff the server rejects the passport: query gives null, and a second logoff
		// returns text that starts with the AxisFault class name.
		assertNull(query.query(port, "/content//*"));
		assertFalse(CrnQuery.ValidCamPassport(port, passport));
		assertTrue(query.logoff(port).startsWith("org.apache.axis.AxisFault"));
	}
}
