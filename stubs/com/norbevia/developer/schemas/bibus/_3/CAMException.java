// Stand-in for the Norbevia server's client library, written from the calls in this project:
// the exception the server sends back in the CAM header.
package com.norbevia.developer.schemas.bibus._3;

public class CAMException implements java.io.Serializable {
	private String errorCodeString;

	public CAMException(String errorCodeString) {
		this.errorCodeString = errorCodeString;
	}

	public String getErrorCodeString() {
		return errorCodeString;
	}
}
