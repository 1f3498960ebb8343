package com.ixdevia.iwan2.common.server;

import android.content.Context;

import com.ixdevia.iwan2.common.api.http.HttpApi;
import com.ixdevia.iwan2.common.api.http.HttpApiTest;
import com.ixdevia.iwan2.common.db.entity.User;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;

import cloudstub.CloudServer;

/**
 * Test rule: the cloud stand-in on an ephemeral port with the account "ann" registered, the app
 * pointed at it and signed in as ann.
 */
public class LocalCloud extends ExternalResource {
	public CloudServer server;
	public Context context;
	public User user;

	@Override
	protected void before() throws Throwable {
		server = new CloudServer(0, new File(".")).start();
		HttpApi.setBaseUrl("http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getPort());
		context = RuntimeEnvironment.getApplication();
		HttpApiTest.register(context, "ann", "pw1");
		user = SignedInUser.signIn(context, "ann");
	}

	@Override
	protected void after() {
		HttpApi.setBaseUrl(null);
		server.stop();
	}
}
