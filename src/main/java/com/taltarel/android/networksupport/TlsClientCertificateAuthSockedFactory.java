/*
 * Builds the TLS socket factory for HTTP connections and adds client certificate authentication
 * when a key chain alias is given. Without an alias, or if building the certificate-based factory
 * throws, the result is an SNI-aware TlsSniSocketFactory over the given or default trust managers.
 * With an alias, the certificate chain and private key are read from the Android KeyChain once and
 * served by a key manager that always offers that alias.
 */
package com.taltarel.android.networksupport;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.KeyChain;

import ch.boye.httpclientandroidlib.conn.socket.LayeredConnectionSocketFactory;
import ch.boye.httpclientandroidlib.conn.ssl.SSLConnectionSocketFactory;
import ch.boye.httpclientandroidlib.conn.ssl.SSLContexts;
import ch.boye.httpclientandroidlib.conn.ssl.TrustSelfSignedStrategy;

import com.MessageLog.MyLogger;
import com.listutils.ArrayHelper;
import com.stringutils.StringUtilsNew;
import com.taltarel.android.appstate.AppState;
import com.webaccess.helper.TrustManagerHelper;

import java.net.Socket;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509ExtendedKeyManager;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class TlsClientCertificateAuthSockedFactory
{
	public static LayeredConnectionSocketFactory get(TrustManager[] trustManager, Context context, String clientCertificeAlias)
	{
		// When ArrayHelper finds no entries, the helper's default trust managers are used instead,
		// and that same array feeds whichever factory is returned.
		if (!ArrayHelper.HasValues(trustManager))
		{
			trustManager = TrustManagerHelper.getTrustManager();
		}

		// This SNI factory is the fallback result: it stays in place when no alias is given or
		// when any step in the try block throws.
		LayeredConnectionSocketFactory sslsf = new TlsSniSocketFactory(trustManager);

		try
		{
			if (!StringUtilsNew.IsNullOrEmpty(clientCertificeAlias))
			{
                // The context is first built with a self-signed trust strategy, but init then
                // replaces its key and trust material with the client key managers and the chosen
                // trust managers.
                SSLContext sslcontext = SSLContexts.custom().loadTrustMaterial(null, new TrustSelfSignedStrategy()).build();
				sslcontext.init(getMyKeyManagers(context, clientCertificeAlias), trustManager, new SecureRandom());

				// Unlike the SNI factory, this path relies on the library's browser-compatible
				// host name verifier.
				sslsf = new SSLConnectionSocketFactory(sslcontext, SSLConnectionSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
			}
		}
		catch (Exception e)
		{
			MyLogger.Log(e, "There was an issue with creating the client certifiate authentification factory.");
		}

		return sslsf;
	}

	/**
	 * Convenience overload that takes the application context from the app's running state.
	 */
	public static LayeredConnectionSocketFactory get(TrustManager[] trustManager, String clientCertificeAlias)
	{
		return get(trustManager, AppState.getInstance().getRunningState().getApplicationContext(), clientCertificeAlias);
	}

	/**
	 * Returns a one-element array whose key manager offers the given alias for client
	 * authentication and returns the chain and key fetched for it, whatever alias is asked for;
	 * server-side lookups return null. If the KeyChain lookup throws, the error is logged and the
	 * array holds a single null entry.
	 */
	private static KeyManager[] getMyKeyManagers(Context context, final String alias) {
        KeyManager[] managers = new KeyManager[1];

        try
        {
            // Both KeyChain lookups can block, and they run once here so the anonymous manager
            // below only hands out the captured values during handshakes.
            final X509Certificate[] certificateChain = KeyChain.getCertificateChain(context, alias);
            final PrivateKey privateKey = KeyChain.getPrivateKey(context, alias);
            managers[0] =
                new X509ExtendedKeyManager()
                {
                    @Override
                    public String chooseClientAlias(
                            String[] keyType,
                            Principal[] issuers,
                            Socket socket)
                    {
                        return alias;
                    }
                    @Override
                    public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket)
                    {
                        return null;
                    }
                    @Override
                    public X509Certificate[] getCertificateChain(String alias)
                    {
                        return certificateChain;
                    }
                    @Override
                    public String[] getClientAliases(String keyType, Principal[] issuers)
                    {
                        return null;
                    }
                    @Override
                    public PrivateKey getPrivateKey(String alias)
                    {
                        return privateKey;
                    }
                    @Override
                    public String[] getServerAliases(String keyType, Principal[] issuers)
                    {
                        return null;
                    }
                };
        }
        catch (Exception ex)
        {
            MyLogger.Log(ex, "Error with getting key managers for client certificate auths.");
        }

        return managers;
    }
}
