// Stand-in for the Norbevia server's client library, written from the calls in this project:
// the system service (this project makes no call on it).
package com.norbevia.developer.schemas.bibus._3;

import java.rmi.Remote;

public interface SystemService_Port extends Remote {
}
