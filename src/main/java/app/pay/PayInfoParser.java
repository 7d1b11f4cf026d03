/*
 * Fills a PayContext from the Bundle that starts a payment. parseBundle is the only public entry:
 * it stores the order in a static field, then picks a path by the SwitcherTag and reqOriginalId
 * integers. The paths read flat bundle keys, an XML paydata document, or a URI whose query holds
 * Base64 paydata decoded into comma-separated key=value pairs. Each path reports success as a
 * boolean, and some only set usePayActivityEx on the stored order instead of filling payInfo.
 */
package app.pay;

import android.os.Bundle;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 在支付初始化，根据支付请求中的参数解析支付数据。
 */
public final class PayInfoParser {
	/**
	 * Set by parseBundle on each call; parseXmlPayData and parseUriParams set usePayActivityEx on
	 * it, so they depend on parseBundle having run first.
	 */
	private static PayContext currentOrder = null;

	/**
	 * 获取对应参数名称的 <br>
	 * 是特意实现的忽略大小写的判断<br>
	 * 
	 * @param bundle
	 *            参数集合
	 * @param keyName
	 *            Key名称
	 * @return 获取到key名称
	 */
	private static String findKeyIgnoreCase(final Bundle bundle,
			String keyName) {

		PayLogger.debug("uppay", "getKey() +++ \n");
		String realKey = null;
		// Returns the first bundle key equal to keyName ignoring case, e.g. a key "PayData" is
		// found for "paydata". With no match the name comes back unchanged, so the following
		// getString finds nothing and returns null.
		for (String key : bundle.keySet()) {
			if (key.equalsIgnoreCase(keyName)) {
				realKey = key;
				break;
			}
		}
		if (realKey != null) {
			keyName = realKey;
		}
		PayLogger.debug("uppay", "getKey() key is: " + keyName + "---");
		return keyName;
	}

	/**
	 * 先URL解码，再Base64解码支付数据
	 * 
	 * @param payInfoString
	 *            待解码的支付数据
	 * @return 解码后的订单信息，失败时为null
	 */
	private static String decodePayInfo(String payInfoString) {
		PayLogger.debug("uppay", "decodePayInfo +++ \n");
		String encode = null;
		byte[] enBytes = null;
		String result = null;
		String urlDe = null;
		if (payInfoString != null) {
			try {
				// URLDecoder turns %XX escapes into characters and '+' into a space before the
				// Base64 step.
				urlDe = URLDecoder.decode(payInfoString, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				urlDe = null;
				PayLogger.error("uppay", "URLDecode error! \n");
			}
		}

		if (urlDe != null) {
			encode = urlDe;
		} else {
			encode = null;
		}

		PayLogger.verbose("uppay", "url deocode result:" + encode + "\n");
		if (encode != null) {
			// Base64Util.decode returns null for text outside the Base64 alphabet, which makes the
			// whole result null.
			enBytes = Base64Util.decode(encode);
		}
		if (enBytes != null) {
			// The bytes become a String in the platform default charset.
			result = new String(enBytes);
		}
		PayLogger.debug("uppay", "order info:" + result + "\n");
		PayLogger.debug("uppay", "decodePayInfo --- \n");
		return result;
	}

	/**
	 * 解析XML格式的paydata
	 * 
	 * @param payInfo
	 *            支付数据类
	 * @param bundle
	 *            包含xml格式paydata的参数集合
	 * @return 解析是否正常
	 */
	private static boolean parseXmlPayData(final PayInfo payInfo,
			final Bundle bundle) {
		PayLogger.debug("uppay", "parserXMLpaa() +++ ");
		boolean ret = true;
		// The paydata key is found ignoring case, but UseTestMode below is read with its exact
		// spelling and defaults to false.
		String payData = bundle.getString(findKeyIgnoreCase(bundle, "paydata"));
		PayLogger.debug("uppay", " paydata :" + payData);
		// Missing or whitespace-only paydata fails without touching payInfo.
		if (payData == null || payData.trim().length() <= 0) {
			ret = false;
			PayLogger.debug("uppay", "parserXMLpaa() --- ");
			return ret;
		}

		PayLogger.debug("uppay", "charAt(0) = " + payData.charAt(0));
		// 如果paydata的第一个字符不是<,就代表paydata返回的是字符串
		if (payData.charAt(0) != '<') {
			// Non-XML paydata is not parsed here; the stored order only gets usePayActivityEx set,
			// and the method reports success.
			currentOrder.usePayActivityEx = true;
			return ret;
		}
		PayLogger.debug("uppay", "paydata = " + payData);
		ByteArrayInputStream inStream = new ByteArrayInputStream(
				payData.getBytes());
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		Element element;
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			// The resolver is set before parse, so any external entity in paydata goes through
			// RefusingEntityResolver.
			builder.setEntityResolver(new RefusingEntityResolver());
			Document doc = builder.parse(inStream);
			element = doc.getDocumentElement();
			// Only the first transaction and senderSignature elements under the root are used. If
			// either is absent a later access throws, and the catch block logs it and returns
			// false.
			Element transactionElement = (Element) element
					.getElementsByTagName("transaction").item(0);
			Element senderSignatureElement = (Element) element
					.getElementsByTagName("senderSignature").item(0);

			String typeText = transactionElement.getAttribute("type");

			// Keeps the text before the first '.', e.g. type "A.B" gives "A"; a type without '.'
			// makes substring throw, which ends in false.
			payInfo.transType = typeText.substring(0, typeText.indexOf('.'));
			String nodeName;
			String nodeValue;
			Element nodeElement;
			NodeList nodes = transactionElement.getChildNodes();

			for (int i = 0; i < nodes.getLength(); i++) {
				Node node = nodes.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					nodeElement = (Element) node;
					nodeName = nodeElement.getNodeName();
					nodeValue = null;
					// Each child element contributes only its first child node's value, so an
					// empty element leaves nodeValue null while terminal and merchant still read
					// their attributes. Tag names match ignoring case and unknown tags are
					// skipped.
					Node item = nodeElement.getChildNodes().item(0);
					if (item != null) {
						nodeValue = item.getNodeValue();
						PayLogger.debug("uppay", "value = " + nodeValue);
					}
					if ("submitTime".equalsIgnoreCase(nodeName)) {
						payInfo.submitTime = nodeValue;
					} else if ("order".equalsIgnoreCase(nodeName)) {
						payInfo.orderId = nodeElement.getAttribute("id");
						payInfo.orderContent = nodeValue;
					} else if ("transAmount".equalsIgnoreCase(nodeName)) {
						payInfo.transCurrency = nodeElement.getAttribute("currency");
						payInfo.amount = nodeValue;
					} else if ("terminal".equalsIgnoreCase(nodeName)) {
						payInfo.terminalId = nodeElement.getAttribute("id");
					} else if ("merchant".equalsIgnoreCase(nodeName)) {
						payInfo.merchantCountry = nodeElement.getAttribute("country");
						payInfo.merchantId = nodeElement.getAttribute("id");
						payInfo.merchantName = nodeElement.getAttribute("name");
					} else if ("ServiceInfo".equalsIgnoreCase(nodeName)) {
						payInfo.serviceInfo = nodeValue;
					} else if ("accountNumber2".equalsIgnoreCase(nodeName)) {
						payInfo.accountNumber2 = nodeValue;
					} else if ("contentProvide".equalsIgnoreCase(nodeName)) {
						payInfo.contentProvide = nodeValue;
					} else if ("cardholderIdInfo".equalsIgnoreCase(nodeName)) {
						PayLogger.debug("uppay", " YYY");
						payInfo.cardholderIdInfo = nodeValue;
					}
				} // end if
			} // end for

			// senderSignature must have a child node here, or the chained call throws and parsing
			// fails.
			nodeValue = senderSignatureElement.getChildNodes().item(0)
					.getNodeValue();
			payInfo.signature = nodeValue;
			payInfo.sysProvide = bundle
					.getString(findKeyIgnoreCase(bundle, "SysProvide"));
			payInfo.spId = bundle.getString(findKeyIgnoreCase(bundle, "SpId"));
			// Payments read from XML paydata get source type "01".
			payInfo.sourceType = "01";
			payInfo.useTestMode = bundle.getBoolean("UseTestMode", false);

			inStream.close();
		} catch (Exception e) {
			e.printStackTrace();
			ret = false;
			PayLogger.error("uppay", " " + e.getMessage());
			PayLogger.error("uppay", " parserXMLpaa error happened! ");
		}
		PayLogger.debug("uppay", "parserXMLpaa() --- ");
		return ret;
	}

	/**
	 * SwitcherTag 1 reads flat bundle keys. Otherwise reqOriginalId 0 or 2 and above parses XML
	 * paydata, 1 parses an uppayuri value, and a negative value leaves the result false. The
	 * method returns true only when the chosen path reports success.
	 */
	public static boolean parseBundle(PayContext order, final Bundle bundle) {
		PayLogger.debug("uppay", "parserBundler() +++");
		boolean bOK = false;
		PayLogger.debug("uppay", " bundle :" + bundle);
		// 保存当前的order到全局的order
		currentOrder = order;

		order.invokeInfo.switcherTag = bundle.getInt("SwitcherTag", 0);
		if (order.invokeInfo.switcherTag == 1) {
			// SwitcherTag 1 sets invokePluginMethod to 1 whatever reqOriginalId holds.
			order.invokeInfo.invokePluginMethod = 1;
			PayLogger
					.debug("uppay", "invokePluginMethod=" + order.invokeInfo.invokePluginMethod);
			bOK = parseUcBundle(order, bundle);
		} else {
			PayInfo payInfo = order.payInfo;
			PayLogger.debug("uppay",
					"instantiatePAAInfoFromBundle4NoneUC() +++");
			order.invokeInfo.invokePluginMethod = bundle.getInt("reqOriginalId", 0);
			if (order.invokeInfo.invokePluginMethod == 0 || order.invokeInfo.invokePluginMethod >= 2) {
				// extendedInvoke is true for any value of 2 or more and false for 0.
				order.invokeInfo.extendedInvoke = order.invokeInfo.invokePluginMethod >= 2;
				if (order.invokeInfo.invokePluginMethod == 3) {
					// Method 3 copies the saved wallet and card fields from the bundle, then fails
					// without parsing paydata when the wallet id is null or empty.
					order.tencentWid = bundle.getString("tencentWID");
					order.savedUniqueId = bundle.getString("tencentUID");
					order.savedCardName = bundle.getString("bankInfo");
					order.savedCardType = bundle.getString("cardType");
					order.savedCardNumber = bundle.getString("cardNo");
					if (order.tencentWid == null || 0 == order.tencentWid.length()) {
						bOK = false;
					} else {
						bOK = parseXmlPayData(payInfo, bundle);
						PayLogger
								.debug("uppay",
										"instantiatePAAInfoFromBundle4NoneUC() ---");
					}
				} else {
					bOK = parseXmlPayData(payInfo, bundle);
					PayLogger
							.debug("uppay",
									"instantiatePAAInfoFromBundle4NoneUC() ---");
				}
			} else {
				if (order.invokeInfo.invokePluginMethod == 1) {
					PayLogger.debug("uppay", order.toString()
							+ " invokePluginMethod = " + order.invokeInfo.invokePluginMethod);

					order.invokeInfo.resultIntentAction = bundle
							.getString(findKeyIgnoreCase(bundle,
									"resultIntentAction"));
					PayLogger.debug("uppay",
							"result Intent action:" + order.invokeInfo.resultIntentAction);

					String uriStr = null;
					PayLogger.debug("uppay", "parserUPPayProtocol() +++ ");
					// Without an uppayuri string bOK stays false. Splitting on '?' puts the text
					// between the first and second '?' in uriParams[1], e.g.
					// "a?style=token&paydata=x" yields "style=token&paydata=x".
					uriStr = bundle.getString("uppayuri");
					if (uriStr != null) {
						String[] uriParams = uriStr.split("\\?");
						if (uriParams.length < 2) {
							PayLogger.error("uppay",
									"uppay protocol params error!");
							bOK = false;
						} else {
							PayLogger.debug("uppay", uriParams[0]);
							PayLogger.debug("uppay", uriParams[1]);
							bOK = parseUriParams(order, uriParams[1]);
						}
					}
					PayLogger.debug("uppay", "parserUPPayProtocol() --- ");
				}
				PayLogger.debug("uppay",
						"instantiatePAAInfoFromBundle4NoneUC() ---");
			}
			PayLogger.debug("uppay", "invokePluginMethod=" + order.invokeInfo.invokePluginMethod);
		}
		PayLogger.debug("uppay", "parserBundler() ---");
		return bOK;
	}

	private static boolean parseUriParams(PayContext order, String uriParams) {
		PayLogger.debug("uppay", "parseUPPayURIParams() +++ ");
		boolean bOK = false;
		// Pairs split on '&' and then on '='. Only pairs with both a name and a value count,
		// temp[1] holds just the text up to the next '=', and a repeated name keeps its last
		// value.
		String[] pairs = uriParams.split("&");
		String style = null;
		String paydata = null;
		for (String tempStr : pairs) {
			String[] temp = tempStr.split("=");
			if (temp.length >= 2) {
				if (temp[0].equalsIgnoreCase("style")) {
					style = temp[1];
				} else if (temp[0].equalsIgnoreCase("paydata")) {
					paydata = temp[1];
				}
			}
		}
		// Both style and paydata must be present; a style other than original or token also
		// returns false.
		if (style == null || paydata == null) {
			bOK = false;
		} else {
			PayLogger.debug("uppay", " style=" + style
					+ ",paydata=" + paydata);
			if (style.equalsIgnoreCase("original")) {
				String orderInfo = decodePayInfo(paydata);
				// Original-style paydata is URL-decoded and Base64-decoded, then read as
				// comma-separated pairs; a null decode result makes parsePayInfoString return
				// false.
				bOK = parsePayInfoString(order, orderInfo);
			} else if (style.equalsIgnoreCase("token")) {
				PayLogger.error("uppay",
						" style = token, go2 PayActivityEx now.");
				bOK = true;
				// Token-style paydata is not decoded; the stored order only gets usePayActivityEx
				// set.
				currentOrder.usePayActivityEx = true;
			}
		}
		PayLogger.debug("uppay", "parseUPPayURIParams() --- ");
		return bOK;
	}

	private static boolean parseUcBundle(PayContext order, final Bundle bundle) {
		boolean bOK = false;
		PayInfo payInfo = order.payInfo;
		PayLogger.debug("uppay", "instantiatePAAInfoFromBundle4UC() +++");
		String typeText = null;

		// Flat bundle keys are read with exact case, and missing keys leave the fields null.
		payInfo.merchantId = bundle.getString("MerchantId");
		payInfo.merchantName = bundle.getString("MerchantName");
		payInfo.transCurrency = bundle.getString("TransCurrency");
		payInfo.merchantCountry = bundle.getString("MerchantCountry");
		payInfo.terminalId = bundle.getString("TerminalId");
		payInfo.orderId = bundle.getString("OrderId");
		payInfo.amount = bundle.getString("TransAmount");
		payInfo.serviceInfo = bundle.getString("ServiceInfo");
		payInfo.spId = bundle.getString("SpId");
		payInfo.signature = bundle.getString("Signature");
		typeText = bundle.getString("Type");

		// Keeps the text before the first '.', and is null when Type is missing or has no '.'.
		payInfo.transType = typeText == null || typeText.indexOf('.') < 0 ? null
				: typeText.substring(0, typeText.indexOf('.'));
		payInfo.submitTime = bundle.getString("SubmitTime");

		payInfo.sysProvide = bundle.getString("SysProvide");
		payInfo.orderContent = bundle.getString("OrderContent");
		payInfo.useTestMode = bundle.getBoolean("UseTestMode", false);
		payInfo.generateTime = bundle.getString("generateTime");
		payInfo.accountNumber2 = bundle.getString("accountNumber2");
		payInfo.contentProvide = bundle.getString("contentProvide");
		payInfo.userProvide = bundle.getString("userProvide");

		// 设置回调地址
		try {
			// Success depends only on ResultURL. If it is missing, URLDecoder.decode throws on
			// null and the method returns false, even though the other fields were already filled.
			order.invokeInfo.resultUrl = URLDecoder.decode(
					bundle.getString("ResultURL"), "UTF-8");
			bOK = true;

		} catch (Exception e) {
			PayLogger
					.error("uppay",
							"instantiatePAAInfoFromBundle4UC() resultURL decode error!");
			bOK = false;
		}

		PayLogger.debug("uppay", "instantiatePAAInfoFromBundle4UC() ---");
		return bOK;
	}

	/**
	 * 不组xml方式，支付数据是字符串 解析支付数据 <br>
	 * 
	 * @param order
	 *            保存解析结果的订单<br>
	 * @param payInfoString
	 *            支付数据
	 * @return 是否解析正常
	 */
	private static boolean parsePayInfoString(PayContext order,
			String payInfoString) {
		PayInfo payInfo = order.payInfo;
		PayLogger.debug("uppay", "parsePayInfo() +++ ");
		boolean bOK = false;
		// Null or empty input returns false. Any other input returns true unless a Type value
		// lacks '.', even when no key is recognized.
		if (payInfoString != null && payInfoString.length() > 0) {
			String[] array = payInfoString.split(",");

			for (String temp : array) {
				// Each entry is trimmed and split on '='; the value is the trimmed text between
				// the first and second '=', e.g. " OrderId = 42 " sets orderId to "42".
				String[] keyValue = temp.trim().split("=");
				if (keyValue.length >= 2) {
					String key = keyValue[0].trim();
					String value = keyValue[1].trim();
					PayLogger.debug("uppay", key + " = " + value);
					if (keyValue[0].trim().equalsIgnoreCase("ResultURL")) {
						try {
							// A ResultURL that fails to decode is logged and skipped, and
							// resultUrl keeps its earlier value.
							order.invokeInfo.resultUrl = URLDecoder.decode(value, "UTF-8");
						} catch (Exception e) {
							PayLogger.error("uppay",
									"parsePayInfo resultURL decode error!");
						}
						continue;
					} else if (keyValue[0].trim()
							.equalsIgnoreCase("UseTestMode")) {
						// Only "true", in any case, turns test mode on; any other value sets it to
						// false.
						payInfo.useTestMode = value.equalsIgnoreCase("true");
					} else if (keyValue[0].trim().equalsIgnoreCase("SpId")) {
						payInfo.spId = value;
					} else if (keyValue[0].trim().equalsIgnoreCase(
							"SysProvide")) {
						payInfo.sysProvide = value;
					} else if (keyValue[0].trim().equalsIgnoreCase(
							"TransCurrency")) {
						payInfo.transCurrency = value;
					} else if (keyValue[0].trim().equalsIgnoreCase(
							"SubmitTime")) {
						payInfo.submitTime = value;
					} else if (keyValue[0].trim().equalsIgnoreCase("Type")) {
						if (value.indexOf('.') < 0) {
							// Returning here skips the later pairs, but fields set from earlier
							// pairs stay on payInfo.
							return false;
						}
						payInfo.transType = value.substring(0, value.indexOf('.'));
					} else if (keyValue[0].trim()
							.equalsIgnoreCase("OrderId")) {
						payInfo.orderId = value;
					} else if (keyValue[0].trim().equalsIgnoreCase(
							"MerchantName")) {
						payInfo.merchantName = value;
					} else if (keyValue[0].trim().equalsIgnoreCase(
							"Signature")) {
						payInfo.signature = value;
					} else if (keyValue[0].trim().equalsIgnoreCase(
							"ServiceInfo")) {
						payInfo.serviceInfo = value;
					} else if (keyValue[0].trim().equalsIgnoreCase(
							"TerminalId")) {
						payInfo.terminalId = value;
					} else if (keyValue[0].trim().equalsIgnoreCase(
							"TransAmount")) {
						payInfo.amount = value;
					} else if (keyValue[0].trim().equalsIgnoreCase(
							"MerchantId")) {
						payInfo.merchantId = value;
					} else if (keyValue[0].trim().equalsIgnoreCase(
							"MerchantCountry")) {
						payInfo.merchantCountry = value;
					} else if (keyValue[0].trim().equalsIgnoreCase(
							"OrderContent")) {
						payInfo.orderContent = value;
					} else if ("accountNumber2".equalsIgnoreCase(keyValue[0]
							.trim())) {
						payInfo.accountNumber2 = value;
					} else if ("contentProvide".equalsIgnoreCase(keyValue[0]
							.trim())) {
						payInfo.contentProvide = value;
					}
				}
			}
			bOK = true;
		}
		PayLogger.debug("uppay", "parsePayInfo() --- ");
		return bOK;
	}
}
