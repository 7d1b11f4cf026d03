/*
 * Declares every user-facing text of the plug-in as a public mutable string field, with one shared
 * instance that all pages read. The fields start null and hold whatever the concrete subclass
 * assigns. Pages read them when they build a view, so a later change shows only in views built
 * after it.
 */
package app.pay;

/**
 * The plug-in's texts. PayStrings fills them; texts is the set every page reads.
 */
public abstract class Labels
{
    /**
     * Created once when Labels is first used; it is final, so pages cannot swap the set, only
     * change its fields.
     */
    public static final Labels texts = new PayStrings();

    public String copyright;
    public String paymentMethodTitle;
    public String payWithSavedCard;
    public String payWithOtherMethod;
    public String payWithOtherCard;
    public String quickPay;
    public String audioCardPay;
    public String viewSupportedBanksLink;
    public String supportedBanksTitle;
    public String accountPayTitle;
    public String login;
    public String accountPay;
    public String confirmPayment;
    public String useOtherPaymentMethod;
    public String activationSuccessTitle;
    public String activationSuccessMessage;
    /**
     * InputDialog puts it on a line above the engine's refusal message.
     */
    public String activationFailedTitle;
    public String retry;
    public String skip;
    public String paymentConfirmTitle;
    public String getVerificationCode;
    public String formatPlaceholder;
    public String agree;
    public String confirmPay;
    public String gotIt;
    public String activateNow;
    public String activationResultTitle;
    public String activationSucceeded;
    public String acknowledge;
    public String userAgreement;
    public String done;
    public String delete;
    public String idCard;
    public String militaryOfficerId;
    public String passport;
    public String homeReturnPermit;
    public String taiwanPermit;
    public String policeOfficerId;
    public String soldierId;
    public String otherIdDocument;
    public String pleaseWait;
    public String confirmDeleteCard;
    public String ok;
    public String cancel;
    public String notice;
    public String newVersion;
    public String upgradeNow;
    public String cancelUpgrade;
    public String exitPayment;
    public String cardNumber;
    public String confirmAbandonTransaction;
    public String clockErrorMessage;
    public String networkError;
    public String systemError;
    /**
     * Used as a String.format pattern with the field's label as its one argument, as
     * InputGroup.validate does for empty and unmatched input.
     */
    public String emptyFieldFormat;
    public String invalidFieldFormat;
    public String agreementRequired;
    public String signatureError;
    public String orderError;
    public String rootedDeviceWarning;
    public String sessionTimeout;
    public String sdCardMissing;
    public String digitalSignatureError;
    public String payTimeout;
    public String activationTimeout;
    public String systemTimeout;
}
