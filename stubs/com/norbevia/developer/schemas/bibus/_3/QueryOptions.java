// Stand-in for the Norbevia server's client library, written from the calls in this project:
// the options of a query (the defaults).
package com.norbevia.developer.schemas.bibus._3;

public class QueryOptions implements java.io.Serializable {
}
