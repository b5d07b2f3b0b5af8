/*
 * Declares succeed, fail and error callbacks for reporting a login outcome.
 */
package com.peldario.channel.sdk.interfaces;

public interface ILogin {

	void succeed();

	void fail();

	void error();
}
