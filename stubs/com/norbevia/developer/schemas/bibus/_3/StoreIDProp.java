// Stand-in for the Norbevia server's client library, written from the calls in this project:
// the storeID property.
package com.norbevia.developer.schemas.bibus._3;

public class StoreIDProp implements java.io.Serializable {
	private StoreID value;

	public StoreIDProp(StoreID value) {
		this.value = value;
	}

	public StoreID getValue() {
		return value;
	}
}
