package app.pay;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * An input, hinted with its label, and the pattern its text must match.
 */
final class InputGroup extends LinearLayout
{
	private final String label;
	private final String pattern;
	private final EditText input;

	InputGroup(Context context, String label, String pattern)
	{
		super(context);
		setOrientation(VERTICAL);
		this.label = label;
		this.pattern = pattern;
		input = new EditText(context);
		input.setHint(label);
		input.setSingleLine();
		addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	final void clearInputFocus()
	{
		input.clearFocus();
	}

	/** Empty or unmatched text fails with its message; otherwise the trimmed text is the result. */
	final ValidationResult validate()
	{
		String text = input.getText().toString().trim();
		if (text.length() == 0)
			return new ValidationResult(false, String.format(Labels.texts.emptyFieldFormat, label));
		if (!text.matches(pattern))
			return new ValidationResult(false, String.format(Labels.texts.invalidFieldFormat, label));
		return new ValidationResult(true, text);
	}
}
