package listener;

/**
 * Receives clicks on a list item and its first showing, with the item's data and position.
 */
public interface BookListData {

    void onItemClick(boolean isLongClick, Object data, int position);

    void onItemShow(Object data, int position);
}
