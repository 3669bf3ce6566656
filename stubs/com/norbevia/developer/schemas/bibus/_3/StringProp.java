// Stand-in for the Norbevia server's client library, written from the calls in this project:
// a property whose value is a string.
package com.norbevia.developer.schemas.bibus._3;

public class StringProp implements java.io.Serializable {
	private String value;

	public StringProp(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
