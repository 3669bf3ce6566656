// Stand-in for the Norbevia server's client library, written from the calls in this project:
// the name of an object's class, such as report or folder.
package com.norbevia.developer.schemas.bibus._3;

public class ClassEnum implements java.io.Serializable {
	private String value;

	public ClassEnum(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
