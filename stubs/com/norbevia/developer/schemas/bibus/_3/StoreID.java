// Stand-in for the Norbevia server's client library, written from the calls in this project:
// the id under which the content store keeps an object.
package com.norbevia.developer.schemas.bibus._3;

public class StoreID implements java.io.Serializable {
	private String value;

	public StoreID(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
