// Stand-in for the Norbevia server's client library, written from the calls in this project:
// the header that carries the session's CAM part.
package com.norbevia.developer.schemas.bibus._3;

public class BiBusHeader implements java.io.Serializable {
	private CAM CAM;

	public CAM getCAM() {
		return CAM;
	}

	public void setCAM(CAM CAM) {
		this.CAM = CAM;
	}
}
