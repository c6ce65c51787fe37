package app.shelf;

/**
 * Row of the BOOK_IN_SHELF table: the id of a book. Nothing reads or writes it beyond the
 * session's registration.
 */
public class BookInShelf {
    private String bookId;

    public BookInShelf(String bookId) {
        this.bookId = bookId;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }
}
