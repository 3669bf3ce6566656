/*
 * Opens web-service stubs for a content manager, a report service and a system service at one
 * dispatch URL, then attaches a session header to them. One constructor logs on with namespace,
 * user name and password and reads the resulting header back from the content manager stub. The
 * other constructor builds that header from an existing passport string. Only the content manager
 * stub receives the header directly; the report and system getters copy it onto their own stubs
 * the first time they find none. A used flag and a last-use time let callers mark the connection
 * busy, release it and check whether it has been idle for more than five minutes.
 */
package com.norbevia;

import com.norbevia.developer.schemas.bibus._3.BiBusHeader;
import com.norbevia.developer.schemas.bibus._3.CAM;
import com.norbevia.developer.schemas.bibus._3.CAMPassport;
import com.norbevia.developer.schemas.bibus._3.ContentManagerServiceStub;
import com.norbevia.developer.schemas.bibus._3.ContentManagerService_ServiceLocator;
import com.norbevia.developer.schemas.bibus._3.ReportServiceStub;
import com.norbevia.developer.schemas.bibus._3.ReportService_ServiceLocator;
import com.norbevia.developer.schemas.bibus._3.SearchPathSingleObject;
import com.norbevia.developer.schemas.bibus._3.SystemService_Port;
import com.norbevia.developer.schemas.bibus._3.SystemService_ServiceLocator;
import com.norbevia.developer.schemas.bibus._3.XmlEncodedXML;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Stub;

public class CRNConnect {
	/**
	 * Locators are created anew on every connect attempt, and the stubs below are built from them.
	 */
	private ContentManagerService_ServiceLocator cmServiceLocator = null;
	private ReportService_ServiceLocator reportServiceLocator=null;
	private SystemService_ServiceLocator systemServiceLocator=null;
	
	private ContentManagerServiceStub cmService=null;
	private ReportServiceStub repService = null;
	private SystemService_Port sysService = null;
	
	/**
	 * This is only a default; both constructors overwrite it.
	 */
	private String CM_URL = "http://localhost:9300/p2pd/servlet/dispatch" ;
	private String username = null;
	private String pwd = null;
	private String namespace = null;
	private boolean isused = false;
	/**
	 * Only release sets this, so it stays 0 until the first release.
	 */
	private long lastUse = 0 ;

	/**
	 * @return the isused
	 */
	public boolean isUsed() {
		return isused;
	}
	/**
	 * @param isused the isused to set
	 */
	public void setUsed(boolean isused) {
		this.isused = isused;
	}
	public  boolean isTimeOut(){
		// 5*60*1000 is 300000 ms. While lastUse is still 0 the difference is the whole epoch time,
		// so a connection that has never been released reports a timeout.
		if(System.currentTimeMillis()-lastUse>5*60*1000){
			return true;
		}
		return false;
	}

	public CRNConnect(String CM_URL,String username,String pwd,String namespace){
		this.CM_URL = CM_URL;
		this.username = username;
		this.pwd = pwd;
		this.namespace = namespace;
		// If logon fails here, no header is set and a later getPassPort returns null.
		this.connectToNorbeviaServer();
	}
	
	public CRNConnect(String CM_URL,String passport){
		this.CM_URL = CM_URL;
		// No logon is made: the passport string becomes the session header without being checked
		// against the server.
		this.setPassPort(passport);
	}
	
	/**
	 * Marks the connection free and stamps the time that isTimeOut measures from.
	 */
	public void release(){
		this.setUsed(false);
		lastUse = System.currentTimeMillis();
	}

	/**
	 * Builds fresh stubs, logs on, and repeats both steps while the content manager stub still has
	 * no header. It returns null on a malformed URL, a locator failure or a logon RemoteException,
	 * and returns the content manager stub otherwise.
	 */
	public ContentManagerServiceStub connectToNorbeviaServer(){
		BiBusHeader bibus=null;

		// retries until the logon yields a header
		while(bibus==null){
			cmServiceLocator = new ContentManagerService_ServiceLocator();
			reportServiceLocator = new ReportService_ServiceLocator();
			systemServiceLocator = new SystemService_ServiceLocator();
			try {
				URL serverURL = new URL(CM_URL);
				cmService=new ContentManagerServiceStub(serverURL,cmServiceLocator);
				repService = new ReportServiceStub(serverURL,reportServiceLocator);
				sysService = systemServiceLocator.getsystemService(serverURL);
				cmService.setTimeout(0);
				repService.setTimeout(0);
			} catch (MalformedURLException e) {
				System.out.println("Malformed URL:\n" + e.getMessage());
				return null;
			} catch (ServiceException e) {
				System.out.println("Service Exception:\n" + e.getMessage());
				return null;
			} catch (AxisFault e) {
				// An AxisFault is only printed, and control still reaches the logon below.
				e.printStackTrace();
			}
			try {
				this.quickLogon();
			} catch (RemoteException e) {
				e.printStackTrace();	
				System.out.println(e.toString());
				return null;
			}
			// After logon, the header on the content manager stub carries the passport that
			// getPassPort and the other getters read.
			bibus=(BiBusHeader)cmService.getHeaderObject("","biBusHeader");
		}
		return cmService;
	}
	
	private ContentManagerServiceStub setPassPort(String CamPassport) {
		BiBusHeader bibus=null;

		// The loop body runs once, because bibus is set to a new header before the loop test.
		while(bibus==null){
			cmServiceLocator = new ContentManagerService_ServiceLocator();
			reportServiceLocator = new ReportService_ServiceLocator();
			systemServiceLocator = new SystemService_ServiceLocator();
			try {
				URL serverURL = new URL(CM_URL);
				cmService=new ContentManagerServiceStub(serverURL,cmServiceLocator);
				repService = new ReportServiceStub(serverURL,reportServiceLocator);
				sysService = systemServiceLocator.getsystemService(serverURL);
				cmService.setTimeout(0);
				repService.setTimeout(0);
			} catch (MalformedURLException e) {
				System.out.println("Malformed URL:\n" + e.getMessage());
				return null;
			} catch (ServiceException e) {
				System.out.println("Service Exception:\n" + e.getMessage());
				return null;
			} catch (AxisFault e) {
				e.printStackTrace();
			}
		
			//设置传入的passport
			 bibus= new BiBusHeader();
		     CAM cam = new CAM();
		     CAMPassport camPass =new CAMPassport();
		     camPass.setId(CamPassport);
		     cam.setCAMPassport(camPass);
		     bibus.setCAM(cam);
		     
		     // Only the content manager stub gets the header here; getReportService and
		     // getSystemService copy it later.
		     cmService.setHeader("","biBusHeader", bibus);
		}
		return cmService;
	}
	
	public ContentManagerServiceStub getCMService(){
		return cmService;
	}
	
	public ReportServiceStub getReportService() {
		// When the report stub has no header yet, it takes the content manager's. A logon or
		// passport must therefore have set one first.
		BiBusHeader bibus=(BiBusHeader)repService.getHeaderObject("","biBusHeader");

		if(bibus==null){
			BiBusHeader CMbibus =(BiBusHeader)cmService.getHeaderObject("","biBusHeader");
			repService.setHeader("", "biBusHeader", CMbibus);
		}
		return repService;
	}
	
	public SystemService_Port getSystemService(){
		// The port is cast to the Axis Stub to reach its headers, and it takes the content
		// manager's header the same way as the report stub.
		BiBusHeader bibus=(BiBusHeader)((Stub)sysService).getHeaderObject("","biBusHeader");

		if(bibus==null){
			BiBusHeader CMbibus =(BiBusHeader)cmService.getHeaderObject("","biBusHeader");
			((Stub)sysService).setHeader("", "biBusHeader", CMbibus);
		}
		return sysService;
	}
	
	/**
	 * Sends credential XML to the content manager logon with an empty search-path array. For
	 * example, namespace dbAuth, user a&b and a null password give
	 * <credential><namespace>dbAuth</namespace><username>a&amp;b</username><password></password></credential>.
	 */
	public void quickLogon() throws RemoteException{
		
		StringBuffer credentialXML = new StringBuffer();

        credentialXML.append("<credential>");
        credentialXML.append("<namespace>");
        // Null fields become empty elements, so escapeXml never receives null from here.
        credentialXML.append(namespace == null ? "" : escapeXml(namespace));
        credentialXML.append("</namespace>");
        credentialXML.append("<username>");
        credentialXML.append(username == null ? "" : escapeXml(username));
        credentialXML.append("</username>");
        credentialXML.append("<password>");
        credentialXML.append(pwd == null ? "" : escapeXml(pwd));
        credentialXML.append("</password>");
        credentialXML.append("</credential>");
        String encodedCredentials = credentialXML.toString();
		
        getCMService().logon(new XmlEncodedXML(encodedCredentials), new SearchPathSingleObject[]{});
		
	}
	
	/** Escapes XML special characters in a credential value. */
	private static String escapeXml(String value) {
		StringBuffer escaped = new StringBuffer();
		// For example, a&b<c becomes a&amp;b&lt;c. Callers must not pass null.
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&':
				escaped.append("&amp;");
				break;
			case '<':
				escaped.append("&lt;");
				break;
			case '>':
				escaped.append("&gt;");
				break;
			case '"':
				escaped.append("&quot;");
				break;
			case '\'':
				escaped.append("&apos;");
				break;
			default:
				escaped.append(c);
			}
		}
		return escaped.toString();
	}
	
	public String getPassPort(){
		BiBusHeader bibus=null;
		String passport=null;
		try{
			bibus=(BiBusHeader)getCMService().getHeaderObject("","biBusHeader");
			// A missing link in this chain, such as no header after a failed logon, throws inside
			// the try and leaves passport null.
			passport=bibus.getCAM().getCAMPassport().getId().toString();			
		}catch(Exception e){
			e.printStackTrace();
		}		
		return passport;
	}
	
    /** Return BiBus Header*/
    public BiBusHeader getBiBus()
    {
    	BiBusHeader bibus=null;
		try {
			// Returns null if no header was set or if the lookup throws.
			bibus=(BiBusHeader)getCMService().getHeaderObject("","biBusHeader");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bibus;
    }
    
  //test main
    public static void main(String args[]) {
        // System 的URL
        String CM_URL = "http://localhost:9304/p2pd/servlet/dispatch";

        // Norbevia namespace userName password
        String name = "admin";
        String pass = "<password>";
        String CM_namespace = "dbAuth";

        // Login CRN 服务器 获得passport
        CRNConnect connect = new CRNConnect(CM_URL, name, pass, CM_namespace);
        // The returned passport is discarded; the call only exercises logon and the header lookup.
        connect.getPassPort();
    }
}
