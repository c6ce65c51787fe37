/*
 * Supplies replace rules from the database in two ways. observeRules builds a Single that queries
 * all rules, enabled or not, ordered by serial number, and applies the shared scheduler
 * transformer. getRules returns only enabled rules in serial order and keeps the first result in a
 * static field.
 */
package app.novel.rule;

import com.smart.app.jijia.novel.dao.ReplaceRuleBeanDao;
import com.smart.app.jijia.novel.reader.bean.ReplaceRuleBean;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.List;

import db.DaoManager;

import app.rx.ObserveOnMapper;

public class ReplaceRuleCache {
    private static List<ReplaceRuleBean> rules;

    public static Single<List<ReplaceRuleBean>> observeRules() {
        return Single.create(ReplaceRuleCache::emitRules)
                .compose(ObserveOnMapper::applySchedulers);
    }

    // Enabled rules, queried once and then kept in memory
    public static List<ReplaceRuleBean> getRules() {
        // Nothing in this class resets the field, so later changes to rule order or enabled state
        // are not seen after the first call.
        if(rules == null){
            rules = DaoManager.getInstance().getReplaceRuleBeanDao().queryBuilder()
                    .where(ReplaceRuleBeanDao.Properties.Enable.eq(true))
                    .orderAsc(ReplaceRuleBeanDao.Properties.SerialNumber)
                    .list();
        }
        return rules;
    }

    /**
     * Runs on each subscription, so every subscriber gets a fresh query, and the result never
     * fills the static cache.
     */
    private static void emitRules(SingleEmitter<List<ReplaceRuleBean>> emitter) throws Exception {
        emitter.onSuccess(
                DaoManager.getInstance().getReplaceRuleBeanDao().queryBuilder()
                        .orderAsc(ReplaceRuleBeanDao.Properties.SerialNumber)
                        .list()
        );
    }
}
