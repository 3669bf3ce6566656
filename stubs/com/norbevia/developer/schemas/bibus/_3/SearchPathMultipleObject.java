// Stand-in for the Norbevia server's client library, written from the calls in this project:
// a search path that may match several objects.
package com.norbevia.developer.schemas.bibus._3;

public class SearchPathMultipleObject implements java.io.Serializable {
	private String value;

	public SearchPathMultipleObject(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
