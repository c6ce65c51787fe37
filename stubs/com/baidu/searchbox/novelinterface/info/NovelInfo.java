// Stand-in for the Baidu novel SDK's NovelInfo (com.baidu.searchbox.novelinterface.info, not
// served by any public registry): the reading position the SDK reports for a book.
package com.baidu.searchbox.novelinterface.info;

public class NovelInfo {
    public String novelId;
    public String chapterName;
}
