package consumer;

/** Takes a boolean flag's value. */
public class FlagConsumer {
    /**
     * The value is a boxed Boolean, so it may be null.
     */
    public FlagConsumer(Boolean value) {
    }
}
