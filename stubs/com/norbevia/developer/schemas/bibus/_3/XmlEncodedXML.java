// Stand-in for the Norbevia server's client library, written from the calls in this project:
// XML text sent as it is, such as the logon credentials.
package com.norbevia.developer.schemas.bibus._3;

public class XmlEncodedXML implements java.io.Serializable {
	private String value;

	public XmlEncodedXML(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
