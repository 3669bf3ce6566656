package com.norbevia.basicobj;

import java.io.File;

/**
 * Where the application's files lie.
 */
public class ConfigParameter {
	/**
	 * The folder that holds WEB-INF: the working directory, ending with a separator.
	 */
	public static String getRootPath() {
		return System.getProperty("user.dir") + File.separator;
	}
}
