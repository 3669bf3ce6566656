// Stand-in for the Norbevia server's client library, written from the calls in this project:
// hands out the content manager service at a URL.
package com.norbevia.developer.schemas.bibus._3;

import java.net.URL;

import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;

public class ContentManagerService_ServiceLocator {
	public ContentManagerService_Port getcontentManagerService(URL endpoint) throws ServiceException {
		try {
			return new ContentManagerServiceStub(endpoint, this);
		} catch (AxisFault e) {
			throw new ServiceException(e);
		}
	}
}
