package app.pay;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Refuses every external entity and DTD that a payment request names, so parsing it reads no
 * file and opens no connection; such a request fails to parse.
 */
final class RefusingEntityResolver
	implements EntityResolver
{
	@Override
	public final InputSource resolveEntity(String publicId, String systemId) throws SAXException
	{
		throw new SAXException("external entity refused: " + systemId);
	}
}
