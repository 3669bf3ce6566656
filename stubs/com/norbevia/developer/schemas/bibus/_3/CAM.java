// Stand-in for the Norbevia server's client library, written from the calls in this project:
// the passport of the session, or the exception that the server raised on it.
package com.norbevia.developer.schemas.bibus._3;

public class CAM implements java.io.Serializable {
	private CAMPassport CAMPassport;
	private CAMException exception;

	public CAMPassport getCAMPassport() {
		return CAMPassport;
	}

	public void setCAMPassport(CAMPassport CAMPassport) {
		this.CAMPassport = CAMPassport;
	}

	public CAMException getException() {
		return exception;
	}

	public void setException(CAMException exception) {
		this.exception = exception;
	}
}
