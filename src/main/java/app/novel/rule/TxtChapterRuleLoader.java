/*
 * Provides txt chapter rules. loadRules returns every stored rule and seeds the database from the
 * bundled JSON asset when the table is empty. queryEnabledRules returns the enabled rules or, if
 * none are enabled, falls back to loadRules. getRuleNames maps that result to each rule's tag.
 */
package app.novel.rule;

import com.smart.app.jijia.novel.MyApplication;
import com.smart.app.jijia.novel.dao.TxtChapterRuleBeanDao;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import db.DaoManager;

import app.model.BookEntry;

import app.json.JsonUtils;
import utils.StreamUtils;

public class TxtChapterRuleLoader {
    public static List<BookEntry> loadRules(){
        List<BookEntry> rules = DaoManager.getInstance()
                .getTxtChapterRuleBeanDao().loadAll();

        // An empty table triggers seeding, so the first call saves the defaults and later calls
        // read them back from the database.
        return rules.isEmpty()? loadRulesFromAssets():rules;

    }

    public static List<String> getRuleNames(){
        List<BookEntry> rules = queryEnabledRules();
        List<String> names = new ArrayList<>();
        for (BookEntry rule : rules) {
            // Names keep the query order, and rules with the same tag give repeated names.
            names.add(rule.getTag());
        }
        return names;
    }

    public static List<BookEntry> queryEnabledRules(){
        List<BookEntry> rules = DaoManager.getInstance().getTxtChapterRuleBeanDao().queryBuilder()
                .where(TxtChapterRuleBeanDao.Properties.Enable.eq(true))
                .list();
        // With no enabled rule the fallback returns all rules, so the result may include disabled
        // ones.
        return rules.isEmpty()? loadRules():rules;
    }

    // Reads the bundled default rules and stores them in the database
    public static List<BookEntry> loadRulesFromAssets(){
        InputStream is;
        String json = null;
        // On IOException the error is printed and json stays null, so the parse result alone
        // decides what happens next.
        try {
            is = MyApplication.getInstance().getAssets().open("txtChapterRule.json");
            json = StreamUtils.readToString(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        List<BookEntry> ret = JsonUtils.parseList(json, BookEntry.class);
        // A null parse result returns an empty list and leaves the database untouched. Otherwise
        // all parsed rules are inserted or replaced in one transaction.
        if(ret != null){
            DaoManager.getInstance().getTxtChapterRuleBeanDao().insertOrReplaceInTx(ret);
            return ret;
        }
        return new ArrayList<>();
    }
}
