// Stand-in for the Norbevia reporting server: serves /p2pd/servlet/dispatch on this machine over
// the transport of the stand-in Stub (stubs/org/apache/axis/client/Stub.java), for logon, query
// and logoff. Its accounts and content objects come from a plain text file, such as
// stubs/content.txt, which says how its lines are written.
package com.norbevia.server;

import com.norbevia.developer.schemas.bibus._3.Account;
import com.norbevia.developer.schemas.bibus._3.BaseClass;
import com.norbevia.developer.schemas.bibus._3.BiBusHeader;
import com.norbevia.developer.schemas.bibus._3.CAM;
import com.norbevia.developer.schemas.bibus._3.CAMException;
import com.norbevia.developer.schemas.bibus._3.CAMPassport;
import com.norbevia.developer.schemas.bibus._3.Output;
import com.norbevia.developer.schemas.bibus._3.SearchPathMultipleObject;
import com.norbevia.developer.schemas.bibus._3.XmlEncodedXML;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

public class NorbeviaServer implements HttpHandler {
	/** The last step of a search path: the object's class and its default name. */
	private static final Pattern STEP = Pattern.compile("/(\\w+)\\[@name='([^']*)'\\]$");
	/** The Stub's key of the biBusHeader: namespace, ':', name. */
	private static final String BIBUS = ":biBusHeader";

	private HttpServer server;
	/** "namespace user" to password */
	private Map<String, String> passwords = new HashMap<String, String>();
	private ArrayList<BaseClass> objects = new ArrayList<BaseClass>();
	/** the search path of each object's parent, in the order of objects */
	private ArrayList<String> parents = new ArrayList<String>();
	/** live passport id to user name; calls are handled one at a time */
	private Map<String, String> passports = new HashMap<String, String>();

	public NorbeviaServer(int port, String dataFile) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(dataFile), "UTF-8"));
		String line;
		while ((line = in.readLine()) != null) {
			line = line.trim();
			if (line.startsWith("account ")) {
				String[] fields = line.split("\\s+", 4);
				passwords.put(fields[1] + " " + fields[2], fields[3]);
			} else if (line.startsWith("/")) {
				int end = line.lastIndexOf(']') + 1;
				String path = line.substring(0, end);
				String after = line.substring(end).trim();
				Matcher step = STEP.matcher(path);
				if (!step.find()) {
					throw new IOException("Not a content object: " + line);
				}
				parents.add(path.substring(0, step.start()));
				if ("output".equals(step.group(1))) {
					objects.add(new Output(step.group(2), path, after));
				} else {
					objects.add(new BaseClass(step.group(1), step.group(2), path, after));
				}
			}
		}
		in.close();
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/p2pd/servlet/dispatch", this);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void handle(HttpExchange exchange) throws IOException {
		Object[] answer;
		try {
			Object[] request = (Object[]) new ObjectInputStream(exchange.getRequestBody()).readObject();
			answer = call((String) request[0], (Map<String, Object>) request[1], (Object[]) request[2]);
		} catch (ClassNotFoundException e) {
			answer = new Object[] { new HashMap<String, Object>(), null, e.toString() };
		}
		exchange.sendResponseHeaders(200, 0);
		ObjectOutputStream out = new ObjectOutputStream(exchange.getResponseBody());
		out.writeObject(answer);
		out.close();
	}

	/** Answers the headers to send back, the result and the fault message (null when none). */
	private Object[] call(String operation, Map<String, Object> headers, Object[] args) {
		HashMap<String, Object> answerHeaders = new HashMap<String, Object>();
		Object result = null;
		String fault = null;
		String passport = null;
		BiBusHeader bibus = (BiBusHeader) headers.get(BIBUS);
		if (bibus != null && bibus.getCAM() != null && bibus.getCAM().getCAMPassport() != null) {
			passport = bibus.getCAM().getCAMPassport().getId();
		}
		String user = passports.get(passport);
		if ("logon".equals(operation)) {
			user = logon(((XmlEncodedXML) args[0]).getValue());
			if (user == null) {
				fault = "Logon failed: wrong namespace, user name or password";
			} else {
				passport = UUID.randomUUID().toString();
				passports.put(passport, user);
				answerHeaders.put(BIBUS, header(passport, null));
			}
		} else if (user == null) {
			fault = "The passport " + passport + " is not valid";
			answerHeaders.put(BIBUS, header(passport, new CAMException("camAuthUserRecoverable")));
		} else if ("query".equals(operation)) {
			result = query(((SearchPathMultipleObject) args[0]).getValue(), user);
		} else if ("logoff".equals(operation)) {
			passports.remove(passport);
		} else {
			fault = "Unknown operation " + operation;
		}
		System.out.println(operation + ": " + (fault == null ? "ok" : fault));
		return new Object[] { answerHeaders, result, fault };
	}

	private static BiBusHeader header(String passport, CAMException exception) {
		CAMPassport camPassport = new CAMPassport();
		camPassport.setId(passport);
		CAM cam = new CAM();
		cam.setCAMPassport(camPassport);
		cam.setException(exception);
		BiBusHeader bibus = new BiBusHeader();
		bibus.setCAM(cam);
		return bibus;
	}

	/** Answers the user name when the credential XML names an account with its password, else null. */
	private String logon(String credentialXML) {
		try {
			Element credential = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(credentialXML))).getDocumentElement();
			String user = text(credential, "username");
			String password = passwords.get(text(credential, "namespace") + " " + user);
			return password != null && password.equals(text(credential, "password")) ? user : null;
		} catch (Exception e) {
			return null;
		}
	}

	private static String text(Element parent, String name) {
		return parent.getElementsByTagName(name).item(0).getTextContent();
	}

	/** "~" is the user's own account; path/* its children, path//* all below it. */
	private BaseClass[] query(String searchPath, String user) {
		if ("~".equals(searchPath)) {
			return new BaseClass[] { new Account(user, searchPath) };
		}
		String below = searchPath.substring(0, Math.max(searchPath.length() - 2, 0));
		ArrayList<BaseClass> hits = new ArrayList<BaseClass>();
		for (int i = 0; i < objects.size(); i++) {
			String path = objects.get(i).getSearchPath().getValue();
			if (path.equals(searchPath)
					|| searchPath.endsWith("//*") && path.startsWith(below)
					|| searchPath.endsWith("/*") && parents.get(i).equals(below)) {
				hits.add(objects.get(i));
			}
		}
		return hits.toArray(new BaseClass[hits.size()]);
	}

	/** Takes the port and the data file. */
	public static void main(String[] args) throws IOException {
		NorbeviaServer server = new NorbeviaServer(Integer.parseInt(args[0]), args[1]);
		System.out.println("Serving http://localhost:" + server.getPort() + "/p2pd/servlet/dispatch");
	}
}
