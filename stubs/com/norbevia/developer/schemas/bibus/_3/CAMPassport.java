// Stand-in for the Norbevia server's client library, written from the calls in this project:
// the id of a passport the server issued.
package com.norbevia.developer.schemas.bibus._3;

public class CAMPassport implements java.io.Serializable {
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
