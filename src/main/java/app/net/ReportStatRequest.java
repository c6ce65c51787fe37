package app.net;

import com.google.gson.reflect.TypeToken;

import org.apache.http.message.BasicNameValuePair;

import java.util.List;

import app.common.AppUrls;
import app.config.JsonResult;
import app.novel.model2.BookActionReport;

/**
 * Sends click and show counts per book; the answer lists the ids of the books whose info the
 * server still wants.
 */
public class ReportStatRequest extends CommonParamsRequest<JsonResult<List<String>>> {

    public ReportStatRequest(String uid, List<BookActionReport> stats) {
        super(AppUrls.reportStatPath, new TypeToken<JsonResult<List<String>>>() {
        }.getType());
        params.add(new BasicNameValuePair("u", uid));
        params.add(new BasicNameValuePair("stats", gson.toJson(stats)));
    }
}
