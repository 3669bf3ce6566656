// Stand-in for the Norbevia server's client library, written from the calls in this project:
// the properties a query asks for.
package com.norbevia.developer.schemas.bibus._3;

public enum PropEnum {
	searchPath, defaultName, hasChildren, objectClass, format, storeID, userName
}
