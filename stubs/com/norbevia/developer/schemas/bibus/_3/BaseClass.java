// Stand-in for the Norbevia server's client library, written from the calls in this project:
// a content store object as a query gives it.
package com.norbevia.developer.schemas.bibus._3;

public class BaseClass implements java.io.Serializable {
	private StringProp defaultName;
	private StringProp searchPath;
	private ClassEnumProp objectClass;
	private StoreIDProp storeID;

	public BaseClass(String objectClass, String defaultName, String searchPath, String storeID) {
		this.objectClass = new ClassEnumProp(new ClassEnum(objectClass));
		this.defaultName = new StringProp(defaultName);
		this.searchPath = new StringProp(searchPath);
		this.storeID = new StoreIDProp(new StoreID(storeID));
	}

	public StringProp getDefaultName() {
		return defaultName;
	}

	public StringProp getSearchPath() {
		return searchPath;
	}

	public ClassEnumProp getObjectClass() {
		return objectClass;
	}

	public StoreIDProp getStoreID() {
		return storeID;
	}
}
