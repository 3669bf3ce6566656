// Stand-in for the Norbevia server's client library, written from the calls in this project:
// the system service at a URL.
package com.norbevia.developer.schemas.bibus._3;

import java.net.URL;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Stub;

public class SystemServiceStub extends Stub implements SystemService_Port {
	public SystemServiceStub(URL endpoint, SystemService_ServiceLocator service) throws AxisFault {
		super(endpoint);
	}
}
