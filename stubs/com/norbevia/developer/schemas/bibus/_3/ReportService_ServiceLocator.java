// Stand-in for the Norbevia server's client library, written from the calls in this project:
// the locator handed to the report service stub.
package com.norbevia.developer.schemas.bibus._3;

public class ReportService_ServiceLocator {
}
