// Stand-in for the Norbevia server's client library, written from the calls in this project:
// a saved output of a report, in one format.
package com.norbevia.developer.schemas.bibus._3;

public class Output extends BaseClass {
	private StringProp format;

	public Output(String defaultName, String searchPath, String format) {
		super("output", defaultName, searchPath, "");
		this.format = new StringProp(format);
	}

	public StringProp getFormat() {
		return format;
	}
}
