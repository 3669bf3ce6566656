/*
 * Queries a content store over a content manager web-service port and turns the objects it returns
 * into rows of strings. A passport is attached to the port as a session header in one of two ways:
 * ValidCamPassport sets it and also probes whether the server accepts it, while getValidpassport
 * only sets it. query produces one eight-column row per object and maps the object class name to
 * one of the type codes below; updateParent then links those rows to their parents by search path.
 * The port is built once in the constructor from a dispatch URL, and each query method takes a
 * port as a parameter.
 */
package com.norbevia;

import com.norbevia.developer.schemas.bibus._3.Account;
import com.norbevia.developer.schemas.bibus._3.BaseClass;
import com.norbevia.developer.schemas.bibus._3.BiBusHeader;
import com.norbevia.developer.schemas.bibus._3.CAM;
import com.norbevia.developer.schemas.bibus._3.CAMPassport;
import com.norbevia.developer.schemas.bibus._3.ContentManagerService_Port;
import com.norbevia.developer.schemas.bibus._3.ContentManagerService_ServiceLocator;
import com.norbevia.developer.schemas.bibus._3.Output;
import com.norbevia.developer.schemas.bibus._3.PropEnum;
import com.norbevia.developer.schemas.bibus._3.QueryOptions;
import com.norbevia.developer.schemas.bibus._3.SearchPathMultipleObject;
import com.norbevia.developer.schemas.bibus._3.Sort;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Stub;
import org.apache.log4j.Logger;

public class CrnQuery {
	 /**=-1 缺省类型**/
    public final static int TYPE_UNKNOW = -1;
    
	/**=0 the class on server is package .**/
    public final static int TYPE_PACKAGE = 0;
    /**=1 the class on server is folder .**/
    public final static int TYPE_FOLDER = 1;
    /**=2 the class on server is query .**/
    public final static int TYPE_QUERY = 2;
    /**=3 the class on server is report .**/
    public final static int TYPE_REPORT = 3;
    /**=4 the class on server is url .**/
    public final static int TYPE_URL = 4;
    /**=5 the class on server is analysis .**/
    public final static int TYPE_ANALYSIS = 5;
    /**=6 the class on server is output .**/
    public final static int TYPE_OUTPUT = 6;
    /**=7 the class on server is report version .**/
    public final static int TYPE_REPORTVERSION = 7;
    /**=8 the class on server is document .**/
    public final static int TYPE_DOCUMENT = 8;
    /** =9 the class on server is dashboard. **/
    public final static int TYPE_DASHBOARD = 9;

    private final static Logger logger = Logger.getLogger(CrnQuery.class);

    /**
     * This stays null if the URL is malformed or the locator fails, and the query methods then
     * skip their work and return null.
     */
    private ContentManagerService_Port cmService=null;
    

    public CrnQuery(String sendPoint)   
    {
    	ContentManagerService_ServiceLocator cmServiceLocator = new ContentManagerService_ServiceLocator();

        try {
			cmService=cmServiceLocator.getcontentManagerService(new URL(sendPoint));
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (ServiceException e) {
			e.printStackTrace();
		}
	    
	    
    }
    
    public ContentManagerService_Port getCMService(){
	    return cmService;
    }
    
    /**
     * The header set here stays on the port after the method returns, so later calls on the same
     * port send this passport. The probe queries the search path "~" for two properties, and only
     * a thrown exception makes the result false.
     */
    public static boolean ValidCamPassport(ContentManagerService_Port cmServicePort, String CamPassport) {
    	//BiBusHeader获得xml首部
        BiBusHeader bibus = new BiBusHeader();
        CAM cam = new CAM();
        CAMPassport camPass =new CAMPassport(); 
        camPass.setId(CamPassport);
        cam.setCAMPassport(camPass); 
        bibus.setCAM(cam);
        ((Stub)cmServicePort).setHeader("","biBusHeader", bibus);
        
        PropEnum[] props={
                PropEnum.searchPath,
                PropEnum.defaultName
        };
        Sort[] sortArray=new Sort[1];
        Sort son=new Sort();
        sortArray[0]=son;
        try{
        	cmServicePort.query(new SearchPathMultipleObject("~"), props, sortArray, new QueryOptions());
        }catch(Exception ex){
        	   // The response header is read to tell a recoverable authentication error apart from
        	   // other failures. Both branches return false and differ only in the log line.
        	   BiBusHeader responseHeader = (BiBusHeader)((Stub)cmServicePort).getHeaderObject("","biBusHeader");
        	   if (responseHeader.getCAM().getException() != null
        	           && responseHeader.getCAM().getException().getErrorCodeString().equals("camAuthUserRecoverable"))
        	       {
        	           logger.info("The user must login again");
        	           return false;
        	       }
        	       else
        	       {
        	           logger.info("Some other problem");
        	           return false;
        	       }
        }
        logger.info("Passport is Valid");
        return true;
    }
    
    /**
     * Sets the passport header without contacting the server.
     */
    public void getValidpassport(ContentManagerService_Port cmServicePort,String passport) {
        BiBusHeader bibus = new BiBusHeader();
        CAM cam = new CAM();
        CAMPassport camPass =new CAMPassport(); 
        camPass.setId(passport);
        cam.setCAMPassport(camPass); 
        bibus.setCAM(cam);
        ((Stub)cmServicePort).setHeader("","biBusHeader", bibus);
     }
    
    public String[][] query(ContentManagerService_Port cms,String searchPath){

        String[][] result = null;

        // format and storeID are requested because the row builder below reads them for some
        // object types.
        PropEnum[] props = {PropEnum.searchPath, PropEnum.defaultName,PropEnum.hasChildren,PropEnum.objectClass, PropEnum.format,PropEnum.storeID};

        if(cms!=null){
                // A single default Sort is passed, with no sort field set on it.
                Sort[] sortArray=new Sort[1];
                Sort son=new Sort();
                sortArray[0]=son;

                try {
                        BaseClass[] bc = cms.query(new SearchPathMultipleObject(searchPath),
                                        props, sortArray, new QueryOptions());

                        // This check only prints. A null result then fails on bc.length, and the
                        // catch below handles that failure.
                        if (bc == null)
                                System.out.println("\n\nError occurred in function viewAll.");

                        if (bc.length <= 0)
                                System.out.println("There are currently no published packages or reports.");

                        // Each row holds: 0 one-based position, 1 name, 2 type code, 3 search
                        // path, 4 parent position, 5 has-child flag, 6 output format, 7 storeID.
                        // Columns 4 and 5 start as "0" and updateParent fills them in.
                        result = new String[bc.length][];
                        for (int i = 0; i < bc.length; i++) {
                        	String objectName = bc[i].getDefaultName().getValue();
                        	String objectPath = bc[i].getSearchPath().getValue();
                            String objectClass = bc[i].getObjectClass().getValue().getValue();
                        	int objectType=this.getType(objectClass);
                        	int parent = 0;//暂时都是0 
                        	String outFormat = "";
                        	String storeid = "";
                        	// Only output objects get a format, and only document or dashboard
                        	// objects get their storeID copied; other types keep empty strings in
                        	// columns 6 and 7.
                        	if(TYPE_OUTPUT==objectType){
                        		// The cast relies on an "output" object being returned as an
                        		// Output instance.
                        		outFormat=((Output)bc[i]).getFormat().getValue();
                        	}else if(TYPE_DOCUMENT==objectType||TYPE_DASHBOARD==objectType){
                        		storeid = bc[i].getStoreID().getValue().getValue();
                        	}
                        	result[i] = new String[]{String.valueOf(i+1),objectName,String.valueOf(objectType),
                        			objectPath,String.valueOf(parent),"0",outFormat,storeid};
                        }
                        return result;
                } catch (Exception e) {
                        e.printStackTrace();
                }
        }
        // The result is null when cms is null or the query itself throws. If the throw happens
        // inside the loop, the partly filled array is returned with its later rows null.
        return result;
    }
    
    /**
     * Each returned object is cast to Account, and the user name of the last one is kept. No
     * objects give "", while a null port or an exception gives null.
     */
    public String queryAccountUserName(ContentManagerService_Port cms,String searchPath){

        String result = null;

        PropEnum[] props = {PropEnum.searchPath, PropEnum.defaultName,PropEnum.hasChildren,PropEnum.objectClass, PropEnum.userName};

        if(cms!=null){
                Sort[] sortArray=new Sort[1];
                Sort son=new Sort();
                sortArray[0]=son;

                try {
                        BaseClass[] bc = cms.query(new SearchPathMultipleObject(searchPath),
                                        props, sortArray, new QueryOptions());
                        if (bc == null)
                                System.out.println("\n\nError occurred in function viewAll.");

                        if (bc.length <= 0)
                                System.out.println("There are currently no published packages or reports.");
                        result="";
                        for (int i = 0; i < bc.length; i++) {
                        	result=((Account) bc[i]).getUserName().getValue();
                        }
                        return result;
                } catch (Exception e) {
                        e.printStackTrace();
                }
        }
        return result;
    }
    //判断类型
    private int getType(String objectClass){
        // Matching ignores case, so "Report" and "REPORT" both give 3. Any other class name,
        // including null, gives -1.
        int type = TYPE_UNKNOW;
        if ("package".equalsIgnoreCase(objectClass)) {
                type = TYPE_PACKAGE;
        } else if ("folder".equalsIgnoreCase(objectClass)) {
                type = TYPE_FOLDER;
        } else if ("query".equalsIgnoreCase(objectClass)) {
                type = TYPE_QUERY;
        } else if ("report".equalsIgnoreCase(objectClass)) {
                type = TYPE_REPORT;
        } else if ("url".equalsIgnoreCase(objectClass)) {
                type = TYPE_URL;
        } else if ("analysis".equalsIgnoreCase(objectClass)) {
                type = TYPE_ANALYSIS;
        } else if ("output".equalsIgnoreCase(objectClass)) {
                type = TYPE_OUTPUT;
        } else if ("reportVersion".equalsIgnoreCase(objectClass)) {
                type = TYPE_REPORTVERSION;
        } else if ("document".equalsIgnoreCase(objectClass)) {
                type = TYPE_DOCUMENT;
        } else if ("dashboard".equalsIgnoreCase(objectClass)) {
                type = TYPE_DASHBOARD;
        } 
        return type;
    }
    //更新parent
    public void updateParent(String[][] result){
        // The rows must come from query, because column 0 is the position used as the parent id
        // and column 3 is the search path.
        for (int i = 0; i < result.length; i++) {
                // Packages (type 0) are treated as roots: their parent is "0", and they are marked
                // as having children whether or not any row links to them.
                if (Integer.parseInt(result[i][2]) == 0) {
                        result[i][4] = "0";
                        result[i][5] = "1";
                } else {
                        String parentPath = null;
                        // The parent path is everything up to the last "]" that is followed by
                        // "/". For /content/package[@name='A']/folder[@name='B'] it is
                        // /content/package[@name='A']. With no "]/", lastIndexOf gives -1 and
                        // endIndex is 0, so the row keeps parent "0".
                        int endIndex = result[i][3].lastIndexOf("]/") + 1;
                        if (endIndex > 0) {
                                parentPath = result[i][3].substring(0, endIndex);
                        }
                        if (parentPath != null) {
                                for (int j = 0; j < result.length; j++) {
                                        // The first row whose path matches, ignoring case, becomes
                                        // the parent: its position goes into this row's column 4,
                                        // and its own column 5 becomes "1".
                                        if (parentPath.equalsIgnoreCase(result[j][3])) {
                                                result[i][4] = result[j][0];
                                                result[j][5] = "1"; // hasChild = true
                                                break;
                                        }
                                }
                        }
                }
        }
    }
    
    /**
     * Returns the success message, or the RemoteException text instead of throwing it.
     */
    public String logoff(ContentManagerService_Port cmlService){
	    String resultString;
	    try{
			 cmlService.logoff();	
			 resultString="Logoff successful.";
		 }catch(RemoteException remoteEx){
			 resultString=remoteEx.toString();
		 }
		 return resultString;
    }
  
    public static void main(String args[]) {
        // Config information
        // System 的URL
        String CM_URL = "http://localhost:9304/p2pd/servlet/dispatch";

        // Norbevia namespace userName password
        String userName = "admin";
        String pass = "<password>";
        String nameSpace = "dbAuth";

        // Login CRN 服务器 获得passport
		CRNConnect crn = new CRNConnect(CM_URL, userName, pass, nameSpace);
        // Logs on through CRNConnect, then reuses that passport on a separate port built by
        // CrnQuery.
        String passport = crn.getPassPort();
        
        if (passport != null) {
        	CrnQuery query =new CrnQuery(CM_URL);
            // The boolean result is ignored. The call matters for the header it leaves on the
            // port, which the account query below sends.
            ValidCamPassport(query.getCMService(),passport);
            String path1="~";
            // Queries "~" and prints the Account user name from the result.
            String result = query.queryAccountUserName(query.getCMService(),path1);
          System.out.println(result);
            
        }
        
    }
}
