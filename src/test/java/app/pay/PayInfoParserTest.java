/*
 * Feeds PayInfoParser.parseBundle each request shape and checks what lands in the PayContext's
 * payInfo, invokeInfo and saved-card fields. The shapes are an XML PayData string, a non-XML
 * token, separate bundle fields keyed by SwitcherTag, a uppay URI in original or token style, and
 * the wallet mode chosen by reqOriginalId 3. parseBundle returns false for a request it cannot use
 * and true otherwise.
 */
package app.pay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import java.net.URLEncoder;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each form of payment request that PayInfoParser reads. */
@RunWith(RobolectricTestRunner.class)
public class PayInfoParserTest {
    /**
     * One Purchase request carrying every field the first test reads; the type attribute has a
     * .Req suffix, and the signature sits outside the transaction element.
     */
    static final String XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><upomp><transaction type=\"Purchase.Req\">"
            + "<submitTime>20261216120000</submitTime><order id=\"A001\">two items</order>"
            + "<transAmount currency=\"156\">12.50</transAmount><terminal id=\"T01\"/>"
            + "<merchant country=\"156\" id=\"M001\" name=\"Shop\"/><accountNumber2>6222</accountNumber2>"
            + "</transaction><senderSignature>sig</senderSignature></upomp>";

    static Bundle xmlRequest() {
        Bundle bundle = new Bundle();
        bundle.putString("PayData", XML);
        // SysProvide travels beside PayData, not inside the XML; PayPluginTest removes it to
        // provoke an order error.
        bundle.putString("SysProvide", "sys1");
        return bundle;
    }

    @Test
    public void xmlPaydataFillsTheRequestUnderTheNamesTheTasksRead() {
        PayContext order = new PayContext();
        assertTrue(PayInfoParser.parseBundle(order, xmlRequest()));
        PayInfo info = order.payInfo;
        // Only the part of the type before its dot is kept: Purchase.Req becomes Purchase.
        assertEquals("Purchase", info.transType);
        assertEquals("12.50", info.amount);
        assertEquals("156", info.transCurrency);
        assertEquals("A001", info.orderId);
        assertEquals("M001", info.merchantId);
        assertEquals("156", info.merchantCountry);
        assertEquals("6222", info.accountNumber2);
        assertEquals("sys1", info.sysProvide);
        assertEquals("sig", info.signature);
        // Well-formed XML stays on the standard pages.
        assertFalse(order.usePayActivityEx);
    }

    @Test
    public void brokenXmlOrNoPaydataFails() {
        Bundle bundle = new Bundle();
        assertFalse(PayInfoParser.parseBundle(new PayContext(), bundle));
        // The lower-case key is read too, but XML cut off before its closing tags is refused.
        bundle.putString("paydata", "<upomp><transaction type=\"Purchase.Req\">");
        assertFalse(PayInfoParser.parseBundle(new PayContext(), bundle));
    }

    @Test
    public void paydataThatIsNotXmlGoesToTheExtendedPages() {
        Bundle bundle = new Bundle();
        bundle.putString("paydata", "TOKEN123");
        PayContext order = new PayContext();
        // Text that is not XML is accepted as a token and sets usePayActivityEx.
        assertTrue(PayInfoParser.parseBundle(order, bundle));
        assertTrue(order.usePayActivityEx);
    }

    @Test
    public void ucBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("SwitcherTag", 1);
        bundle.putString("Type", "PreAuth.Req");
        bundle.putString("TransAmount", "3.00");
        bundle.putString("MerchantId", "M9");
        // The result URL arrives percent-encoded and is stored decoded.
        bundle.putString("ResultURL", "http%3A%2F%2Fshop.example%2Fdone");
        PayContext order = new PayContext();
        assertTrue(PayInfoParser.parseBundle(order, bundle));
        assertEquals(1, order.invokeInfo.invokePluginMethod);
        assertEquals("PreAuth", order.payInfo.transType);
        assertEquals("3.00", order.payInfo.amount);
        assertEquals("http://shop.example/done", order.invokeInfo.resultUrl);
        bundle.putString("Type", "PreAuth");
        assertTrue(PayInfoParser.parseBundle(order = new PayContext(), bundle));
        // With the same fields but a dotless Type, the request still parses, yet transType stays
        // null.
        assertNull("a type without its dot is no type", order.payInfo.transType);
    }

    static Bundle uri(String query) {
        Bundle bundle = new Bundle();
        // reqOriginalId 1 selects the uppayuri path; the query after the question mark carries
        // style and paydata.
        bundle.putInt("reqOriginalId", 1);
        bundle.putString("uppayuri", "uppay://pay?" + query);
        return bundle;
    }

    @Test
    public void uppayUriOriginalIsUrlAndBase64Encoded() throws Exception {
        String data = "Type=Purchase.Req,OrderId=B7,TransAmount=8.80,MerchantName=Tea";
        // The fields are comma-separated key=value pairs, Base64-encoded and then URL-encoded; the
        // parser has to undo both layers in reverse order.
        String paydata = URLEncoder.encode(Base64.getEncoder().encodeToString(data.getBytes("UTF-8")), "UTF-8");
        PayContext order = new PayContext();
        assertTrue(PayInfoParser.parseBundle(order, uri("style=original&paydata=" + paydata)));
        assertEquals("Purchase", order.payInfo.transType);
        assertEquals("B7", order.payInfo.orderId);
        assertEquals("8.80", order.payInfo.amount);
        assertEquals("Tea", order.payInfo.merchantName);
        // Checks the project's own Base64 decoder directly: AAEA must give the three bytes 0, 1,
        // 0.
        assertArrayEquals(new byte[] {0, 1, 0}, Base64Util.decode("AAEA"));
        String noDot = URLEncoder.encode(Base64.getEncoder().encodeToString("Type=Purchase".getBytes("UTF-8")), "UTF-8");
        // Unlike the field-bundle path, a dotless Type here makes the whole request fail.
        assertFalse(PayInfoParser.parseBundle(new PayContext(), uri("style=original&paydata=" + noDot)));
    }

    @Test
    public void uppayUriTokenAndItsErrors() {
        PayContext order = new PayContext();
        assertTrue(PayInfoParser.parseBundle(order, uri("style=token&paydata=T1")));
        assertTrue(order.usePayActivityEx);
        // A token style with no paydata, and a URI with no query at all, are both refused.
        assertFalse(PayInfoParser.parseBundle(new PayContext(), uri("style=token")));
        Bundle noQuery = new Bundle();
        noQuery.putInt("reqOriginalId", 1);
        noQuery.putString("uppayuri", "uppay://pay");
        assertFalse(PayInfoParser.parseBundle(new PayContext(), noQuery));
    }

    @Test
    public void walletModeKeepsTheWalletCardAndNeedsTheWalletId() {
        Bundle bundle = xmlRequest();
        bundle.putInt("reqOriginalId", 3);
        // Wallet mode without tencentWID is refused even though the XML is valid.
        assertFalse(PayInfoParser.parseBundle(new PayContext(), bundle));
        bundle.putString("tencentWID", "W1");
        bundle.putString("tencentUID", "U1");
        bundle.putString("bankInfo", "Bank");
        bundle.putString("cardType", "DebitCard");
        bundle.putString("cardNo", "6222021234567890");
        PayContext order = new PayContext();
        assertTrue(PayInfoParser.parseBundle(order, bundle));
        assertEquals(3, order.invokeInfo.invokePluginMethod);
        // Mode 3 also marks the invoke as extended and copies the wallet id and the card fields
        // into the saved-card slots.
        assertTrue(order.invokeInfo.extendedInvoke);
        assertEquals("W1", order.tencentWid);
        assertEquals("U1", order.savedUniqueId);
        assertEquals("Bank", order.savedCardName);
        assertEquals("DebitCard", order.savedCardType);
        assertEquals("6222021234567890", order.savedCardNumber);
        // reset clears the saved card fields.
        order.reset();
        assertNull(order.savedUniqueId);
    }
}
