// Stand-in for the Norbevia server's client library, written from the calls in this project:
// hands out the system service at a URL.
package com.norbevia.developer.schemas.bibus._3;

import java.net.URL;

import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;

public class SystemService_ServiceLocator {
	public SystemService_Port getsystemService(URL endpoint) throws ServiceException {
		try {
			return new SystemServiceStub(endpoint, this);
		} catch (AxisFault e) {
			throw new ServiceException(e);
		}
	}
}
