/*
 * Implements Flag; construction passes the given value to a new FlagConsumer, whose instance is
 * not kept.
 */
package app.flag;

import consumer.FlagConsumer;

public class FlagHolder implements Flag {
	public FlagHolder(Boolean value) {
		new FlagConsumer(value);
	}
}
