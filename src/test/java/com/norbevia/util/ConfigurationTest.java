/*
 * Checks the three forms of Configuration.getValue: a single key gives its value or null, a
 * default replaces only a missing key, and an array of keys is answered position by position, with
 * null for each miss.
 */
package com.norbevia.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * Reads WEB-INF/config.properties under the working directory, as the program does.
 */
public class ConfigurationTest {
	@Test
	public void lookups() {
		assertEquals("ldap://localhost:389/dc=example,dc=com", Configuration.getValue("ldap-url"));
		assertNull(Configuration.getValue("no-such-key"));
		assertEquals("fallback", Configuration.getValue("no-such-key", "fallback"));
		assertEquals("<password>", Configuration.getValue("ldap-pwd", "fallback"));
		assertArrayEquals(new String[] { "<password>", null },
				Configuration.getValue(new String[] { "ldap-pwd", "no-such-key" }));
	}
}
