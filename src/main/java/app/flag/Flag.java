package app.flag;

/** Marks a holder of a boolean flag. */
public interface Flag {
}
