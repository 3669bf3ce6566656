// Stand-in for the Norbevia server's client library, written from the calls in this project:
// how a query orders its results (the default order).
package com.norbevia.developer.schemas.bibus._3;

public class Sort implements java.io.Serializable {
}
