/*
 * Makes typed FlagValue objects that all share one config URI. Each pairs a flag name and a
 * default with a reader that turns the stored text into the type. A reader's null tells FlagValue
 * to use the default.
 */
package app.config;

import android.net.Uri;

public final class FlagFactory {
	private final Uri uri;

	public FlagFactory(Uri uri) {
		this.uri = uri;
	}

	public final FlagValue<Boolean> booleanFlag(String name, boolean defaultValue) {
		return new FlagValue<>(uri, name, defaultValue, FlagFactory::readBoolean);
	}

	public final FlagValue<Long> longFlag(String name, long defaultValue) {
		return new FlagValue<>(uri, name, defaultValue, FlagFactory::readLong);
	}

	public final FlagValue<Double> doubleFlag(String name, double defaultValue) {
		return new FlagValue<>(uri, name, defaultValue, FlagFactory::readDouble);
	}

	public final FlagValue<String> stringFlag(String name, String defaultValue) {
		return new FlagValue<>(uri, name, defaultValue, text -> text);
	}

	private static Boolean readBoolean(String text) {
		// The comparison ignores case, so TRUE or False count; any other text, such as yes, gives
		// null.
		if (text.equalsIgnoreCase("true")) {
			return Boolean.TRUE;
		}
		return text.equalsIgnoreCase("false") ? Boolean.FALSE : null;
	}

	private static Long readLong(String text) {
		try {
			// Accepts only whole decimal numbers within long range, so text such as 1.5 or 9e9
			// falls back to the default.
			return Long.parseLong(text);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static Double readDouble(String text) {
		try {
			return Double.parseDouble(text);
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
