package app.pay;

/**
 * A bank card: its place on the SD card, bank, number, type (DebitCard, CreditCard or
 * PrepaidCard), logo file and the unique id the bank gave it when it was bound.
 */
public final class CardInfo
{
	public int index;
	public String bankName;
	public String cardNumber;
	public String cardType;
	public String logoPath;
	public String uniqueId;
	public String cardHolder;

	public CardInfo()
	{
	}

	public CardInfo(int index, String bankName, String cardNumber, String cardType, String logoPath, String uniqueId)
	{
		this.index = index;
		this.bankName = bankName;
		this.cardNumber = cardNumber;
		this.cardType = cardType;
		this.logoPath = logoPath;
		this.uniqueId = uniqueId;
	}
}
