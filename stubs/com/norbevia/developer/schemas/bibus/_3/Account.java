// Stand-in for the Norbevia server's client library, written from the calls in this project:
// the account a passport belongs to.
package com.norbevia.developer.schemas.bibus._3;

public class Account extends BaseClass {
	private StringProp userName;

	public Account(String userName, String searchPath) {
		super("account", userName, searchPath, "");
		this.userName = new StringProp(userName);
	}

	public StringProp getUserName() {
		return userName;
	}
}
