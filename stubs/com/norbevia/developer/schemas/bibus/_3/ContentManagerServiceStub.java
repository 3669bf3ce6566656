// Stand-in for the Norbevia server's client library, written from the calls in this project:
// the content manager service's calls, sent to the server at its URL.
package com.norbevia.developer.schemas.bibus._3;

import java.net.URL;
import java.rmi.RemoteException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Stub;

public class ContentManagerServiceStub extends Stub implements ContentManagerService_Port {
	public ContentManagerServiceStub(URL endpoint, ContentManagerService_ServiceLocator service) throws AxisFault {
		super(endpoint);
	}

	public void logon(XmlEncodedXML credentials, SearchPathSingleObject[] roles) throws RemoteException {
		invoke("logon", new Object[] { credentials, roles });
	}

	public BaseClass[] query(SearchPathMultipleObject search, PropEnum[] properties, Sort[] sortBy,
			QueryOptions options) throws RemoteException {
		return (BaseClass[]) invoke("query", new Object[] { search, properties, sortBy, options });
	}

	public void logoff() throws RemoteException {
		invoke("logoff", new Object[0]);
	}
}
