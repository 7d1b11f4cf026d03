/*
 * Fills the inherited Labels fields with fixed UI text for a payment flow, written as Unicode
 * escapes, through a constructor that sets each value. Several fields get the same escape sequence
 * under different names, and a few values carry format specifiers or markup, which sets how
 * callers have to use them.
 */
package app.pay;

public final class PayStrings extends Labels
{

    public PayStrings()
    {
        copyright = "\251 2013 \u4E2D\u56FD\u94F6\u8054\u7248\u6743\u6240\u6709";
        paymentMethodTitle = "\u4ED8\u6B3E\u65B9\u5F0F";
        payWithSavedCard = "\u7528\u5E38\u7528\u94F6\u884C\u5361\u4ED8\u6B3E";
        payWithOtherMethod = "\u7528\u5176\u5B83\u7684\u65B9\u5F0F\u4ED8\u6B3E";
        payWithOtherCard = "\u4F7F\u7528\u5176\u4ED6\u94F6\u884C\u5361\u652F\u4ED8";
        quickPay = "\u94F6\u8054\u5FEB\u6377\u652F\u4ED8";
        audioCardPay = "\u94F6\u8054\u97F3\u9891\u5237\u5361\u652F\u4ED8";
        // The value is wrapped in <u> tags, so the underline appears only where the text is parsed
        // as HTML; a plain setText shows the tags as characters.
        viewSupportedBanksLink = "<u>\u67E5\u770B\u652F\u6301\u94F6\u884C\u5217\u8868</u>";
        supportedBanksTitle = "\u652F\u6301\u94F6\u884C\u5217\u8868";
        accountPayTitle = "\u8D26\u53F7\u652F\u4ED8";
        login = "\u767B\u5F55";
        // Same escape sequence as accountPayTitle.
        accountPay = "\u8D26\u53F7\u652F\u4ED8";
        confirmPayment = "\u786E\u8BA4\u4ED8\u6B3E";
        useOtherPaymentMethod = "\u4F7F\u7528\u5176\u4ED6\u4ED8\u6B3E\u65B9\u5F0F";
        activationSuccessTitle = "\u5F00\u901A\u6210\u529F";
        activationSuccessMessage = "\u4F60\u5DF2\u6210\u529F\u5F00\u901A\u94F6\u8054\u624B\u673A\u652F\u4ED8,\u8BF7\u7EE7\u7EED\u8FDB\u884C\u652F\u4ED8";
        activationFailedTitle = "\u5F00\u901A\u5931\u8D25";
        retry = "\u91CD\u8BD5";
        skip = "\u8DF3\u8FC7";
        paymentConfirmTitle = "\u4ED8\u6B3E\u786E\u8BA4";
        getVerificationCode = "\u83B7\u53D6\u9A8C\u8BC1\u7801";
        // A bare %s, so String.format(formatPlaceholder, x) just gives x's string form, e.g. 12
        // gives "12".
        formatPlaceholder = "%s";
        agree = "\u540C\u610F";
        // Same escape sequence as confirmPayment.
        confirmPay = "\u786E\u8BA4\u4ED8\u6B3E";
        gotIt = "\u77E5\u9053\u4E86";
        activateNow = "\u6B63\u5F0F\u5F00\u901A";
        activationResultTitle = "\u5F00\u901A\u7ED3\u679C";
        // Same escape sequence as activationSuccessTitle.
        activationSucceeded = "\u5F00\u901A\u6210\u529F";
        // Same escape sequence as gotIt.
        acknowledge = "\u77E5\u9053\u4E86";
        userAgreement = "\u7528\u6237\u534F\u8BAE";
        done = "\u5B8C\u6210";
        delete = "\u5220\u9664";
        // The identity document labels from here through otherIdDocument all start with two
        // spaces, which indent them where they are shown.
        idCard = "  \u8EAB\u4EFD\u8BC1";
        militaryOfficerId = "  \u519B\u5B98\u8BC1";
        passport = "  \u62A4\u7167";
        homeReturnPermit = "  \u56DE\u4E61\u8BC1";
        taiwanPermit = "  \u53F0\u80DE\u8BC1";
        policeOfficerId = "  \u8B66\u5B98\u8BC1";
        soldierId = "  \u58EB\u5175\u8BC1";
        otherIdDocument = "  \u5176\u5B83\u8BC1\u4EF6";
        // Ends in three ASCII dots rather than a single ellipsis character.
        pleaseWait = "\u8BF7\u7A0D\u5019...";
        confirmDeleteCard = "\u60A8\u786E\u5B9A\u8981\u5220\u9664\u5DF2\u7ED1\u5B9A\u7684\u94F6\u884C\u5361\u5417\uFF1F";
        ok = "\u786E\u5B9A";
        cancel = "\u53D6\u6D88";
        notice = "\u63D0\u793A";
        newVersion = "\u65B0\u7248\u672C";
        upgradeNow = "\u7ACB\u5373\u5347\u7EA7";
        // Same escape sequence as cancel.
        cancelUpgrade = "\u53D6\u6D88";
        exitPayment = "\u9000\u51FA\u652F\u4ED8";
        cardNumber = "\u94F6\u884C\u5361\u5361\u53F7";
        confirmAbandonTransaction = "\u4EA4\u6613\u5C1A\u672A\u5B8C\u6210\uFF0C\u786E\u5B9A\u653E\u5F03\uFF1F";
        clockErrorMessage = "\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25\uFF0C\u53EF\u80FD\u7531\u4E8E\u624B\u673A\u65F6\u95F4\u5F02\u5E38\u5BFC\u81F4\uFF0C\u8BF7\u68C0\u67E5\u3002";
        networkError = "\u7F51\u7EDC\u9519\u8BEF\uFF0C\u8BF7\u91CD\u8BD5\u3002";
        systemError = "\u7CFB\u7EDF\u9519\u8BEF\uFF0C\u8BF7\u91CD\u8BD5\u3002";
        // This and invalidFieldFormat each hold exactly one %s, so String.format needs one
        // argument; a missing argument throws MissingFormatArgumentException and extra ones are
        // ignored.
        emptyFieldFormat = "%s\u4E0D\u80FD\u4E3A\u7A7A";
        invalidFieldFormat = "\u8BF7\u8F93\u5165\u6B63\u786E\u7684%s";
        agreementRequired = "\u8BF7\u9605\u8BFB\u5E76\u540C\u610F\u300A\u7528\u6237\u534F\u8BAE\u300B";
        signatureError = "\u8F6F\u4EF6\u7B7E\u540D\u5F02\u5E38\uFF0C\u8BF7\u6838\u5B9E\u6765\u6E90\u3002";
        orderError = "\u8BA2\u5355\u9519\u8BEF\uFF0C\u8BF7\u8054\u7CFB\u5546\u6237\u3002";
        rootedDeviceWarning = "\u624B\u673A\u5DF2\u7ECF\u88AB\u7834\u89E3\uFF0C\u8BF7\u6CE8\u610F\u4E2A\u4EBA\u4FE1\u606F\u5B89\u5168\u3002";
        sessionTimeout = "\u7531\u4E8E\u60A8\u957F\u65F6\u95F4\u672A\u64CD\u4F5C,\u8BF7\u9000\u51FA\u91CD\u8BD5\u3002";
        sdCardMissing = "\u5B58\u50A8\u5361\u672A\u627E\u5230\uFF0C\u8BF7\u63D2\u5165\u5B58\u50A8\u5361\u91CD\u8BD5\u3002";
        digitalSignatureError = "\u6570\u5B57\u7B7E\u540D\u9A8C\u8BC1\u4E0D\u901A\u8FC7\uFF0C\u8BF7\u6838\u5B9E\u7F51\u7EDC\u7684\u5B89\u5168\u6027\u3002";
        payTimeout = "\u652F\u4ED8\u8D85\u65F6,\u8BF7\u8054\u7CFB\u5546\u6237\u786E\u8BA4\u652F\u4ED8\u7ED3\u679C\u3002";
        activationTimeout = "\u5F00\u901A\u8D85\u65F6,\u8BF7\u91CD\u8BD5\u3002";
        systemTimeout = "\u7CFB\u7EDF\u8D85\u65F6,\u8BF7\u91CD\u8BD5\u3002";
    }
}
