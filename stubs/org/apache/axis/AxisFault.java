// Stand-in for the Axis runtime's AxisFault, written from the calls in this project: the fault a
// stub call ends in, when the server answers a fault or cannot be reached.
package org.apache.axis;

import java.rmi.RemoteException;

public class AxisFault extends RemoteException {
	public AxisFault(String message) {
		super(message);
	}

	public AxisFault(String message, Throwable cause) {
		super(message, cause);
	}
}
