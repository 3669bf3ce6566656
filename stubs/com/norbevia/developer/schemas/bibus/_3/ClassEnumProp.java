// Stand-in for the Norbevia server's client library, written from the calls in this project:
// the objectClass property.
package com.norbevia.developer.schemas.bibus._3;

public class ClassEnumProp implements java.io.Serializable {
	private ClassEnum value;

	public ClassEnumProp(ClassEnum value) {
		this.value = value;
	}

	public ClassEnum getValue() {
		return value;
	}
}
