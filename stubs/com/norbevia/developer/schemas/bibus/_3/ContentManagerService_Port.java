// Stand-in for the Norbevia server's client library, written from the calls in this project:
// the content manager service: logon, query and logoff.
package com.norbevia.developer.schemas.bibus._3;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface ContentManagerService_Port extends Remote {
	/** Right credentials leave the new passport in the biBusHeader; wrong ones are a fault. */
	public void logon(XmlEncodedXML credentials, SearchPathSingleObject[] roles) throws RemoteException;

	/** For the passport in the biBusHeader only; a path that matches nothing gives an empty array. */
	public BaseClass[] query(SearchPathMultipleObject search, PropEnum[] properties, Sort[] sortBy,
			QueryOptions options) throws RemoteException;

	/** Ends the passport in the biBusHeader. */
	public void logoff() throws RemoteException;
}
