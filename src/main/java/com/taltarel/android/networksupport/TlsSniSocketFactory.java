/*
 * Creates TLS sockets for the HTTP client, both for direct connections and on top of proxy
 * tunnels. Each socket uses the given trust managers, has its enabled protocols limited to TLS 1.2
 * and 1.3, and gets SNI set to the target host name. Direct connections are also checked against
 * the default HttpsURLConnection host name verifier before being returned. The platform socket
 * factory keeps an SSL session cache tied to the application context.
 */
package com.taltarel.android.networksupport;

import android.annotation.TargetApi;
import android.net.SSLCertificateSocketFactory;
import android.net.SSLSessionCache;
import android.os.Build;

import ch.boye.httpclientandroidlib.HttpHost;
import ch.boye.httpclientandroidlib.conn.socket.LayeredConnectionSocketFactory;
import ch.boye.httpclientandroidlib.protocol.HttpContext;

import com.MessageLog.MyLogger;
import com.listutils.ArrayHelper;
import com.taltarel.android.appstate.AppState;
import com.webaccess.helper.TrustManagerHelper;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class TlsSniSocketFactory implements LayeredConnectionSocketFactory
{
	/**
	 * This flag is static and cleared after the first logging, so the protocol and cipher suite
	 * lists are logged once per process across all instances.
	 */
	private static boolean loggSSL = true;

	private final SSLCertificateSocketFactory sslSocketFactory;

	// Alow overwriting of trust manager list
	private final TrustManager[] trustManager;

	public TlsSniSocketFactory(TrustManager[] trustManager)
	{
		// The first argument is the handshake timeout in milliseconds for the platform factory,
		// here 780000 ms, which is 13 minutes.
		sslSocketFactory = (SSLCertificateSocketFactory) SSLCertificateSocketFactory.getDefault(780000, new SSLSessionCache(AppState.getInstance().getRunningState().getApplicationContext()));

		// fall back to the default trust manager if no trust managers are given
		this.trustManager = !ArrayHelper.HasValues(trustManager) ? TrustManagerHelper.getTrustManager() : trustManager;
	}

	@Override
	public Socket connectSocket(int connectTimeout, Socket socket, HttpHost host, InetSocketAddress remoteAddress, InetSocketAddress localAddress,
			HttpContext context) throws IOException
	{
		MyLogger.Debug("Preparing direct SSL connection (without proxy) to " + host);

		socket.close(); // Socket has to be closed, because a new socket has to be created

		// The trust managers are set on the platform factory before every socket, since they apply
		// to the sockets it creates afterwards.
		sslSocketFactory.setTrustManagers(trustManager);
		// Creating the socket from an address opens the TCP connection right away, while the TLS
		// handshake starts only later. That is why the protocol and SNI settings made in
		// connectWithSNI still take effect.
		SSLSocket ssl = (SSLSocket) sslSocketFactory.createSocket(remoteAddress.getAddress(), host.getPort());

		connectWithSNI(ssl, host.getHostName());

		// getSession triggers the handshake if it has not run yet; on a host name mismatch the
		// socket is closed before the exception is thrown.
		if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host.getHostName(), ssl.getSession()))
		{
			ssl.close();
			throw new SSLPeerUnverifiedException("Cannot verify hostname: " + host.getHostName());
		}

		return ssl;
	}

	private void connectWithSNI(SSLSocket ssl, String host) throws SSLPeerUnverifiedException
	{		
		MyLogger.Debug("SSL is connected " + ssl.isConnected());

		// enable the supported protocols from TLS 1.2 on; the socket's default chiper suits stay
		ArrayList<String> protocols = new ArrayList<String>();
		for (String protocol : ssl.getSupportedProtocols())
		{
			// Any other version, such as TLSv1 or TLSv1.1, is left out, so a socket supporting
			// neither of these two ends up with no enabled protocols.
			if (protocol.equals("TLSv1.2") || protocol.equals("TLSv1.3"))
			{
				protocols.add(protocol);
			}
		}
		ssl.setEnabledProtocols(protocols.toArray(new String[protocols.size()]));
		if (loggSSL == true)
		{
			MyLogger.Debug("SSL protocols enabled " + Arrays.toString(ssl.getEnabledProtocols()));
			MyLogger.Debug("Chiper Suites enabled " + Arrays.toString(ssl.getEnabledCipherSuites()));
			loggSSL = false;
		}

		// From API 17 the factory's public setHostname sets SNI. Older versions look up a
		// setHostname method on the socket's runtime class, and if that fails the error is only
		// logged and the connection goes on without SNI.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
		{
			MyLogger.Debug("Using documented SNI with host name " + host);
			sslSocketFactory.setHostname(ssl, host);
		}
		else
		{
			MyLogger.Debug("No documented SNI support on Android <4.2, trying with reflection");
			try
			{
				Method setHostnameMethod = ssl.getClass().getMethod("setHostname", String.class);
				setHostnameMethod.invoke(ssl, host);
			}
			catch (Exception e)
			{
				MyLogger.Log(e, "SNI not useable");
			}
		}
	}

	// Called for proxy support
	@Override
	public Socket createLayeredSocket(Socket socket, String target, int port, HttpContext context) throws IOException, UnknownHostException
	{
		MyLogger.Debug("Preparing layered SSL connection (over proxy) to " + target);
		
		sslSocketFactory.setTrustManagers(trustManager);
		// Passing true as the last argument means closing the SSL socket also closes the proxy
		// tunnel socket underneath it.
		SSLSocket ssl = (SSLSocket) sslSocketFactory.createSocket(socket, target, port, true);
		
		connectWithSNI(ssl, target);

		return ssl;
	}

	@Override
	public Socket createSocket(HttpContext context) throws IOException
	{
		// Returns a plain unconnected socket, which connectSocket later closes and replaces with
		// its own SSL socket.
		return new Socket();
	}
}
