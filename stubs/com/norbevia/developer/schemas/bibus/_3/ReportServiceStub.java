// Stand-in for the Norbevia server's client library, written from the calls in this project:
// the report service at a URL (this project makes no call on it).
package com.norbevia.developer.schemas.bibus._3;

import java.net.URL;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Stub;

public class ReportServiceStub extends Stub {
	public ReportServiceStub(URL endpoint, ReportService_ServiceLocator service) throws AxisFault {
		super(endpoint);
	}
}
