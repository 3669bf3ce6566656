// Stand-in for the Axis runtime's client Stub, written from the calls in this project. A call is
// one HTTP POST to the endpoint URL: the request is the Java serialization of the operation name,
// the stub's headers and the arguments; the answer is that of the server's headers, the result
// and a fault message (null when there is none).
package org.apache.axis.client;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.apache.axis.AxisFault;

public abstract class Stub {
	private URL endpoint;
	private HashMap<String, Object> headers = new HashMap<String, Object>();
	private int timeout = 0;

	protected Stub(URL endpoint) {
		this.endpoint = endpoint;
	}

	public void setHeader(String namespace, String partName, Object headerValue) {
		headers.put(namespace + ":" + partName, headerValue);
	}

	public Object getHeaderObject(String namespace, String partName) {
		return headers.get(namespace + ":" + partName);
	}

	/** The read timeout of later calls, in milliseconds; 0 waits with no limit. */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	/**
	 * The headers the server answers with replace the stub's own under their names, after a fault
	 * too.
	 */
	protected Object invoke(String operation, Object[] args) throws AxisFault {
		Object[] answer;
		try {
			HttpURLConnection conn = (HttpURLConnection) endpoint.openConnection();
			conn.setReadTimeout(timeout);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			ObjectOutputStream out = new ObjectOutputStream(conn.getOutputStream());
			out.writeObject(new Object[] { operation, headers, args });
			out.close();
			ObjectInputStream in = new ObjectInputStream(conn.getInputStream());
			answer = (Object[]) in.readObject();
			in.close();
		} catch (Exception e) {
			throw new AxisFault("No answer from " + endpoint + ": " + e, e);
		}
		headers.putAll((Map<String, Object>) answer[0]);
		if (answer[2] != null) {
			throw new AxisFault((String) answer[2]);
		}
		return answer[1];
	}
}
