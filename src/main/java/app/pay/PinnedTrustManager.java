/*
 * Checks server certificates in two stages: first the platform's default X509 trust manager
 * validates the chain, then the leaf certificate's issuer and subject names must equal the strings
 * returned by HttpNative.a(). Client checks and accepted issuers pass straight to the default
 * manager.
 */
package app.pay;

import com.unionpay.mpay.net.HttpNative;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class PinnedTrustManager
	implements X509TrustManager
{

	private X509TrustManager delegate;

	public PinnedTrustManager()
			throws KeyStoreException, NoSuchAlgorithmException
	{
		delegate = null;
		TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// A null KeyStore makes the factory use the platform's default trust store.
		factory.init((KeyStore)null);
		TrustManager[] trustManagers = factory.getTrustManagers();
		// An empty result turns into NoSuchAlgorithmException; otherwise only the first manager is
		// used, and it is cast to X509TrustManager.
		if(trustManagers.length == 0)
			throw new NoSuchAlgorithmException("no trust manager found");
		else
			delegate = (X509TrustManager)trustManagers[0];
	}

	@Override
	public final void checkClientTrusted(X509Certificate[] chain, String authType)
			throws CertificateException
	{
		delegate.checkClientTrusted(chain, authType);
	}

	@Override
	public final void checkServerTrusted(X509Certificate[] chain, String authType)
			throws CertificateException
	{
		// Standard chain validation runs first; if it throws, the name checks below never run.
		delegate.checkServerTrusted(chain, authType);
		// beyond the default check, the leaf must match the expected issuer and subject
		try
		{
			// getName() gives the RFC 2253 form, and the comparison is an exact string match, so
			// the same name with different spacing or attribute order fails.
			if(!chain[0].getIssuerX500Principal().getName().equals(HttpNative.a().getIssuer()))
				throw new CertificateException();
			if(!chain[0].getSubjectX500Principal().getName().equals(HttpNative.a().getSubject()))
				throw new CertificateException();
		}
		catch(Exception exception)
		{
			// Any failure in the name checks, such as an empty chain or a null expected name,
			// becomes a CertificateException with no message.
			throw new CertificateException();
		}
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers()
	{
		return delegate.getAcceptedIssuers();
	}
}
