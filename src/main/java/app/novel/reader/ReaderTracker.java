package app.novel.reader;

/**
 * The reader session that ReaderState keeps for the book opened last.
 */
public class ReaderTracker {
}
