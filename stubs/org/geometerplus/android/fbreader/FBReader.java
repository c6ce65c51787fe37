// Stand-in for the reader activity of the Baidu novel SDK (org.geometerplus.android.fbreader, not
// served by any public registry). There is no reading engine: the screen shows the book that
// NovelExternalApi.openReader gave it (the "book_info" extra) by its name, author and chapter.
package org.geometerplus.android.fbreader;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.database.NovelBookInfo;
import com.baidu.searchbox.novelcoreinterface.NovelExternalApi;

import java.io.Serializable;

import u141d.u141d.u37a.u5d9.b;

public class FBReader extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NovelBookInfo book = null;
        Intent intent = getIntent();
        Serializable extra = intent != null ? intent.getSerializableExtra("book_info") : null;
        if (extra instanceof b) {
            book = NovelExternalApi.findBook(this, ((b) extra).a);
        }

        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(0xFFF5EBD5);
        int padding = Math.round(24 * getResources().getDisplayMetrics().density);
        page.setPadding(padding, padding, padding, padding);
        page.addView(line(book != null ? book.name : null, 22));
        page.addView(line(book != null ? book.author : null, 14));
        page.addView(line(book != null ? book.currentChapterName : null, 16));
        setContentView(page);
    }

    private TextView line(String text, int sizeSp) {
        TextView view = new TextView(this);
        view.setText(text != null ? text : "");
        view.setTextColor(Color.DKGRAY);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return view;
    }
}
