// Stand-in for the Norbevia server's client library, written from the calls in this project:
// a search path that names one object.
package com.norbevia.developer.schemas.bibus._3;

public class SearchPathSingleObject implements java.io.Serializable {
}
