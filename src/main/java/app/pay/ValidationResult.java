package app.pay;

/**
 * The outcome of checking the input: on failure text is the message, on success the input.
 */
final class ValidationResult
{
	private final boolean valid;
	final String text;

	ValidationResult(boolean valid, String text)
	{
		this.valid = valid;
		this.text = text;
	}

	final boolean isValid()
	{
		return valid;
	}
}
